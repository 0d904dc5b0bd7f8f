/*
 * Holds the camera properties, threads and request listeners for zoom; ZoomControl wraps an
 * instance, and the constructor only stores the three references.
 */
package compat;

import camera.CameraProperties;
import camera.RequestListeners;
import camera.UseCaseThreads;

public final class ZoomCompat {
    public final CameraProperties properties;
    public final UseCaseThreads threads;
    public final RequestListeners listeners;

    public ZoomCompat(CameraProperties properties, UseCaseThreads threads, RequestListeners listeners) {
        this.properties = properties;
        this.threads = threads;
        this.listeners = listeners;
    }
}
