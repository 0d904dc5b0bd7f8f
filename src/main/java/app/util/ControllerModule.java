package app.util;

/** A controller's graph objects; AppComponent reuses the slots for its app-wide objects. */
public final class ControllerModule {
    public Object graphId, graphConfig, coordinator, graph, stateTracker, devices;
}
