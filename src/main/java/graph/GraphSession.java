/*
 * Groups a graph's camera metadata, config, id source and a lazy controller provider, and gives
 * each session a GraphState of its own.
 */
package graph;

import api.CameraMetadata;
import api.GraphConfig;
import ids.IdSource;
import lazy.LazyProvider;
import state.GraphState;

public final class GraphSession {
    public final CameraMetadata metadata;
    public final GraphConfig config;
    public final IdSource ids;
    public final LazyProvider controller;

    public GraphSession(CameraMetadata metadata, GraphConfig config, IdSource ids, LazyProvider controller) {
        this.metadata = metadata;
        this.config = config;
        this.ids = ids;
        this.controller = controller;
    }

    /**
     * Created with each session, before the constructor body runs.
     */
    public final GraphState state = new GraphState();
}
