/*
 * Gathers what one camera graph's controller works with into public final fields that only the
 * constructor sets. These are the scope and threads, the policy and graph configuration, the
 * graph's coordinator and state tracker, the device opener and session factory, output and status
 * tracking, the camera system and error holder, the timestamp source, the graph id, the camera2
 * backend, the graph session and the registry.
 */
package controller;

import api.CameraSystem;
import api.ControllerPolicy;
import api.GraphConfig;
import api.GraphId;
import async.Scope;
import graph.GraphCoordinator;
import graph.GraphSession;
import graph.GraphStateTracker;
import runtime.Threads;
import runtime.TimestampSource;

public final class Camera2Controller {
    public final Scope scope;
    public final Threads threads;
    public final ControllerPolicy policy;
    public final GraphConfig config;
    public final GraphCoordinator coordinator;
    public final GraphStateTracker stateTracker;
    public final DeviceOpener opener;
    /**
     * Held through the interface, so any SessionFactory implementation can be passed in, such as
     * StandardSessionFactory or ExtensionSessionFactory.
     */
    public final SessionFactory sessionFactory;
    public final OutputTracker outputTracker;
    public final StatusMonitor statusMonitor;
    public final CameraSystem cameraSystem;
    public final CameraErrors errors;
    public final TimestampSource timestamps;
    public final GraphId graphId;
    public final Camera2Devices devices;
    public final GraphSession graph;
    public final ControllerRegistry registry;

    /**
     * All seventeen arguments are stored as given, in field order, with no null checks.
     */
    public Camera2Controller(Scope scope, Threads threads, ControllerPolicy policy, GraphConfig config, GraphCoordinator coordinator, GraphStateTracker stateTracker, DeviceOpener opener, SessionFactory sessionFactory, OutputTracker outputTracker, StatusMonitor statusMonitor, CameraSystem cameraSystem, CameraErrors errors, TimestampSource timestamps, GraphId graphId, Camera2Devices devices, GraphSession graph, ControllerRegistry registry) {
        this.scope = scope;
        this.threads = threads;
        this.policy = policy;
        this.config = config;
        this.coordinator = coordinator;
        this.stateTracker = stateTracker;
        this.opener = opener;
        this.sessionFactory = sessionFactory;
        this.outputTracker = outputTracker;
        this.statusMonitor = statusMonitor;
        this.cameraSystem = cameraSystem;
        this.errors = errors;
        this.timestamps = timestamps;
        this.graphId = graphId;
        this.devices = devices;
        this.graph = graph;
        this.registry = registry;
    }
}
