/*
 * Bundles the objects that a camera's use-case handling is built from into one immutable value, so
 * they can be passed around as a unit. It has no behaviour of its own.
 */
package adapter;

import camera.UseCaseCoordinator;
import camera.UseCaseThreads;
import support.CameraConfig;
import usecase.UseCaseManager;
import usecase.UseCaseSurfaces;

public final class CameraAdapter {
    public final CameraConfig config;
    public final UseCaseCoordinator coordinator;
    public final UseCaseManager manager;
    public final UseCaseSurfaces surfaces;
    public final UseCaseThreads threads;
    public final CallbackRegistry callbacks;

    /**
     * Stores each argument as given, with no null checks. These are references to shared objects,
     * not copies.
     */
    public CameraAdapter(CameraConfig config, UseCaseCoordinator coordinator, UseCaseManager manager, UseCaseSurfaces surfaces, UseCaseThreads threads, CallbackRegistry callbacks) {
        this.config = config;
        this.coordinator = coordinator;
        this.manager = manager;
        this.surfaces = surfaces;
        this.threads = threads;
        this.callbacks = callbacks;
    }
}
