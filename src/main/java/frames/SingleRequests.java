/*
 * Bundles the request queue, graph coordinator and scope it was built with; RepeatingRequests has
 * the same shape, and GraphImpl holds one of each.
 */
package frames;

import async.Scope;
import graph.GraphCoordinator;

public final class SingleRequests {
    public final RequestQueue queue;
    public final GraphCoordinator coordinator;
    public final Scope scope;

    public SingleRequests(RequestQueue queue, GraphCoordinator coordinator, Scope scope) {
        this.queue = queue;
        this.coordinator = coordinator;
        this.scope = scope;
    }
}
