/*
 * Holds the threads, graph configuration and graph session that this SessionFactory is built with,
 * as final fields set once; it adds no methods.
 */
package controller;

import api.GraphConfig;
import graph.GraphSession;
import runtime.Threads;

public final class Api28SessionFactory implements SessionFactory {
    public final Threads threads;
    public final GraphConfig config;
    public final GraphSession graph;

    public Api28SessionFactory(Threads threads, GraphConfig config, GraphSession graph) {
        this.threads = threads;
        this.config = config;
        this.graph = graph;
    }
}
