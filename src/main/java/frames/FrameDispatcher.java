/*
 * Pairs a graph session with a frame counter, both set once at construction.
 */
package frames;

import graph.GraphSession;

public final class FrameDispatcher {
    public final GraphSession graph;
    public final FrameCounter counter;

    public FrameDispatcher(GraphSession graph, FrameCounter counter) {
        this.graph = graph;
        this.counter = counter;
    }
}
