/*
 * Holds the threads, graph configuration, graph session, CameraErrors holder and controller policy
 * as final fields set once by its constructor; Camera2Controller keeps one among its fields.
 */
package controller;

import api.ControllerPolicy;
import api.GraphConfig;
import graph.GraphSession;
import runtime.Threads;

public final class OutputTracker {
    public final Threads threads;
    public final GraphConfig config;
    public final GraphSession graph;
    public final CameraErrors errors;
    public final ControllerPolicy policy;

    public OutputTracker(Threads threads, GraphConfig config, GraphSession graph, CameraErrors errors, ControllerPolicy policy) {
        this.threads = threads;
        this.config = config;
        this.graph = graph;
        this.errors = errors;
        this.policy = policy;
    }
}
