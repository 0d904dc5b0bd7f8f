/*
 * Keeps the metadata, auto control, threads and request listeners that a camera state listener
 * needs; the constructor stores them as public final fields and does nothing else.
 */
package camera;

import api.CameraMetadata;

public final class StateListener {
    public final CameraMetadata metadata;
    public final AutoControl autoControl;
    public final UseCaseThreads threads;
    public final RequestListeners listeners;

    public StateListener(CameraMetadata metadata, AutoControl autoControl, UseCaseThreads threads, RequestListeners listeners) {
        this.metadata = metadata;
        this.autoControl = autoControl;
        this.threads = threads;
        this.listeners = listeners;
    }
}
