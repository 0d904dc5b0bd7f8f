/*
 * A SessionFactory that holds the threads, graph configuration and graph session, as
 * Api28SessionFactory does, plus an ExtensionSupport and the controller policy; each field is
 * final and set once by the constructor.
 */
package controller;

import api.ControllerPolicy;
import api.GraphConfig;
import graph.GraphSession;
import runtime.Threads;

public final class ExtensionSessionFactory implements SessionFactory {
    public final Threads threads;
    public final GraphConfig config;
    public final GraphSession graph;
    public final ExtensionSupport support;
    public final ControllerPolicy policy;

    public ExtensionSessionFactory(Threads threads, GraphConfig config, GraphSession graph, ExtensionSupport support, ControllerPolicy policy) {
        this.threads = threads;
        this.config = config;
        this.graph = graph;
        this.support = support;
        this.policy = policy;
    }
}
