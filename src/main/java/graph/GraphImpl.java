/*
 * Gathers the parts of one camera graph: its config and metadata, two graph coordinators, the
 * graph session and its state tracker, the camera controller, frame and surface tracking, the
 * request queue with its single and repeating request holders, a scope and the stream graph.
 * Several parts hold references to each other, such as the coordinator inside RepeatingRequests
 * and SingleRequests; the constructor stores each argument as given and checks none of them, so
 * keeping them consistent is up to the caller.
 */
package graph;

import api.CameraMetadata;
import api.GraphConfig;
import api.GraphId;
import async.Scope;
import controller.Camera2Controller;
import controller.SurfaceTracker;
import frames.FrameCounter;
import frames.FrameDispatcher;
import frames.RepeatingRequests;
import frames.RequestQueue;
import frames.SingleRequests;

public final class GraphImpl {
    public final GraphConfig config;
    public final CameraMetadata metadata;
    public final GraphCoordinator coordinator;
    public final GraphCoordinator streamCoordinator;
    public final GraphSession graph;
    public final GraphStateTracker stateTracker;
    public final Camera2Controller controller;
    public final FrameDispatcher frameDispatcher;
    public final FrameCounter frameCounter;
    public final SurfaceTracker surfaceTracker;
    public final GraphId graphId;
    public final RepeatingRequests repeatingRequests;
    public final SingleRequests singleRequests;
    public final RequestQueue requestQueue;
    public final Scope scope;
    public final StreamGraph streamGraph;

    /**
     * Null is accepted for any argument; every field is final, so no part can be swapped later.
     */
    public GraphImpl(GraphConfig config, CameraMetadata metadata, GraphCoordinator coordinator, GraphCoordinator streamCoordinator, GraphSession graph, GraphStateTracker stateTracker, Camera2Controller controller, FrameDispatcher frameDispatcher, FrameCounter frameCounter, SurfaceTracker surfaceTracker, GraphId graphId, RepeatingRequests repeatingRequests, SingleRequests singleRequests, RequestQueue requestQueue, Scope scope, StreamGraph streamGraph) {
        this.config = config;
        this.metadata = metadata;
        this.coordinator = coordinator;
        this.streamCoordinator = streamCoordinator;
        this.graph = graph;
        this.stateTracker = stateTracker;
        this.controller = controller;
        this.frameDispatcher = frameDispatcher;
        this.frameCounter = frameCounter;
        this.surfaceTracker = surfaceTracker;
        this.graphId = graphId;
        this.repeatingRequests = repeatingRequests;
        this.singleRequests = singleRequests;
        this.requestQueue = requestQueue;
        this.scope = scope;
        this.streamGraph = streamGraph;
    }
}
