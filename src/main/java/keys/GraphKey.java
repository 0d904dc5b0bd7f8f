/*
 * Pairs a graph id with a graph config, both fixed at construction.
 */
package keys;

import api.GraphConfig;
import api.GraphId;

public final class GraphKey {
    public final GraphId id;
    public final GraphConfig config;

    public GraphKey(GraphId id, GraphConfig config) {
        this.id = id;
        this.config = config;
    }
}
