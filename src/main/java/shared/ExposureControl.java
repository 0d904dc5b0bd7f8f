package shared;

import camera.RequestListeners;
import camera.UseCaseThreads;
import compat.ExposureCompat;

public final class ExposureControl {
    public final ExposureCompat compat;
    public final UseCaseThreads threads;
    public final RequestListeners listeners;

    public ExposureControl(ExposureCompat compat, UseCaseThreads threads, RequestListeners listeners) {
        this.compat = compat;
        this.threads = threads;
        this.listeners = listeners;
    }
}
