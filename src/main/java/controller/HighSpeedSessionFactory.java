/*
 * A SessionFactory holding only the graph session and threads; unlike StandardSessionFactory, it
 * takes no graph configuration.
 */
package controller;

import graph.GraphSession;
import runtime.Threads;

public final class HighSpeedSessionFactory implements SessionFactory {
    public final GraphSession graph;
    public final Threads threads;

    public HighSpeedSessionFactory(GraphSession graph, Threads threads) {
        this.graph = graph;
        this.threads = threads;
    }
}
