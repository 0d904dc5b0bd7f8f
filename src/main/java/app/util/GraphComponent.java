/*
 * Each provider field gets an index from 0 to 17 in declaration order. Each factory receives the
 * shared RootComponent and this component, so it is built with references to both the app-wide
 * objects and this graph's other providers. The GraphKey identifies which graph this component
 * serves.
 */
package app.util;

import inject.Memoized;
import keys.GraphKey;
import lazy.LazyProvider;

/** One camera graph's objects: kind 1 providers of ComponentFactory, each built once. */
public final class GraphComponent {
    public final GraphKey key;
    public final LazyProvider impl, metadata, devices, coordinator, surfaceListener, listeners, frameDispatcher, graph,
            controller, stateTracker, frameCounter, clockSync, repeatingRequests, requestQueue, scope, singleRequests,
            streamGraph, streamIds;

    /**
     * The index is the only argument that differs between these calls, because kind is always 1.
     * Changing a number therefore changes which factory a field holds; for example, index 7 gives
     * graph and index 17 gives streamIds.
     */
    public GraphComponent(RootComponent root, GraphKey key) {
        this.key = key;
        impl = provider(root, 0);
        metadata = provider(root, 1);
        devices = provider(root, 2);
        coordinator = provider(root, 3);
        surfaceListener = provider(root, 4);
        listeners = provider(root, 5);
        frameDispatcher = provider(root, 6);
        graph = provider(root, 7);
        controller = provider(root, 8);
        stateTracker = provider(root, 9);
        frameCounter = provider(root, 10);
        clockSync = provider(root, 11);
        repeatingRequests = provider(root, 12);
        requestQueue = provider(root, 13);
        scope = provider(root, 14);
        singleRequests = provider(root, 15);
        streamGraph = provider(root, 16);
        streamIds = provider(root, 17);
    }

    /**
     * Runs while the constructor is still assigning fields, so the factory receives this component
     * before the later provider fields are set.
     */
    private LazyProvider provider(RootComponent root, int index) {
        return Memoized.wrap(new ComponentFactory(index, 1, root, this));
    }
}
