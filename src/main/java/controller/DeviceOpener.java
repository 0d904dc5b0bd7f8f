/*
 * Holds a value provider, the threads, a camera id string and a parent job as final fields that
 * the constructor sets once; the class adds no behaviour beyond keeping them together.
 */
package controller;

import async.ParentJob;
import inject.ValueProvider;
import runtime.Threads;

public final class DeviceOpener {
    public final ValueProvider managerProvider;
    public final Threads threads;
    public final String cameraId;
    public final ParentJob parentJob;

    public DeviceOpener(ValueProvider managerProvider, Threads threads, String cameraId, ParentJob parentJob) {
        this.managerProvider = managerProvider;
        this.threads = threads;
        this.cameraId = cameraId;
        this.parentJob = parentJob;
    }
}
