/*
 * A SessionFactory holding the threads, graph session and configuration plus an int variant stored
 * as given; its constructor takes the graph session before the configuration, the reverse of
 * Api28SessionFactory.
 */
package controller;

import api.GraphConfig;
import graph.GraphSession;
import runtime.Threads;

public final class StandardSessionFactory implements SessionFactory {
    public final Threads threads;
    public final GraphSession graph;
    public final GraphConfig config;
    public final int variant;

    public StandardSessionFactory(Threads threads, GraphSession graph, GraphConfig config, int variant) {
        this.threads = threads;
        this.graph = graph;
        this.config = config;
        this.variant = variant;
    }
}
