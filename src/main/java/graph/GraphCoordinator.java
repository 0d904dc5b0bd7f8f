/*
 * Holds a camera graph's threads, id, config, surface listener, listener list and camera errors,
 * all fixed at construction.
 */
package graph;

import api.GraphConfig;
import api.GraphId;
import controller.CameraErrors;
import java.util.List;
import runtime.Threads;

public final class GraphCoordinator {
    public final Threads threads;
    public final GraphId graphId;
    public final GraphConfig config;
    public final SurfaceListener surfaceListener;
    /**
     * A raw List, stored as passed and not copied.
     */
    public final List listeners;
    public final CameraErrors errors;

    public GraphCoordinator(Threads threads, GraphId graphId, GraphConfig config, SurfaceListener surfaceListener, List listeners, CameraErrors errors) {
        this.threads = threads;
        this.graphId = graphId;
        this.config = config;
        this.surfaceListener = surfaceListener;
        this.listeners = listeners;
        this.errors = errors;
    }
}
