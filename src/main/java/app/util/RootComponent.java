/*
 * Creates the app-wide camera-graph dependencies from one Context, storing a provider for each.
 * Providers that depend on others call get inside their own lambda. So deviceManager pulls in
 * cameraSystem, and resourcePool pulls in deviceManager, only when first requested.
 */
package app.util;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import api.CameraSystem;
import api.ControllerPolicy;
import async.ExecutorDispatcher;
import async.ParentJob;
import controller.Camera2Devices;
import controller.CameraErrors;
import controller.ControllerRegistry;
import controller.ExtensionSupport;
import controller.StatusMonitor;
import controller.SurfaceTracker;
import frames.ResourcePool;
import inject.Memoized;
import inject.ValueProvider;
import java.util.concurrent.Executors;
import runtime.Threads;
import runtime.TimestampSource;
import shared.ComponentHolder;

/** App-wide objects of the camera graphs, each built once on first use. */
public final class RootComponent {
    public final ValueProvider threads, controllerPolicy, statusMonitor, cameraSystem, cameraErrors, timestampSource,
            controllerRegistry, parentJob, managerProvider, extensionSupport, surfaceTracker, deviceManager, resourcePool;

    public RootComponent(Context context) {
        // Uses a cached thread pool, so threads are created on demand and idle ones are reused.
        threads = Memoized.wrap(() -> new Threads(new ExecutorDispatcher(Executors.newCachedThreadPool())));
        controllerPolicy = Memoized.wrap(ControllerPolicy::new);
        statusMonitor = Memoized.wrap(StatusMonitor::new);
        // The lambda captures context, and CameraSystem looks up its services only when this
        // provider first builds it.
        cameraSystem = Memoized.wrap(() -> new CameraSystem(context));
        cameraErrors = Memoized.wrap(CameraErrors::new);
        timestampSource = Memoized.wrap(TimestampSource::new);
        controllerRegistry = Memoized.wrap(ControllerRegistry::new);
        parentJob = Memoized.wrap(ParentJob::new);
        // Unlike the other fields, this one is not wrapped by Memoized. Each get asks the Context
        // for the CameraManager again.
        managerProvider = () -> context.getSystemService(CameraManager.class);
        extensionSupport = Memoized.wrap(ExtensionSupport::new);
        surfaceTracker = Memoized.wrap(SurfaceTracker::new);
        // The device manager also gets a ComponentHolder over this root, so it can reach the other
        // providers here.
        deviceManager = Memoized.wrap(() -> new Camera2Devices(new ComponentHolder(this), (CameraSystem) cameraSystem.get()));
        // The pool's shared resource is the default backend, the camera2 devices.
        resourcePool = Memoized.wrap(() -> new ResourcePool(deviceManager.get()));
    }
}
