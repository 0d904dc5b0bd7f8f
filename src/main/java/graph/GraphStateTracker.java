/*
 * Holds a graph session, a lazy controller provider, the camera system and a graph state, all
 * fixed at construction; nothing here ties that state to the session's own.
 */
package graph;

import api.CameraSystem;
import lazy.LazyProvider;
import state.GraphState;

public final class GraphStateTracker {
    public final GraphSession graph;
    public final LazyProvider controller;
    public final CameraSystem cameraSystem;
    public final GraphState state;

    public GraphStateTracker(GraphSession graph, LazyProvider controller, CameraSystem cameraSystem, GraphState state) {
        this.graph = graph;
        this.controller = controller;
        this.cameraSystem = cameraSystem;
        this.state = state;
    }
}
