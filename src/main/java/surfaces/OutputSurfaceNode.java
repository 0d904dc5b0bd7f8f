package surfaces;

import futures.ResolvableFuture;

/** The surface of an output edge, provided later, and the output that consumes it. */
public final class OutputSurfaceNode {
    public final ResolvableFuture surfaceFuture = new ResolvableFuture();
    public Object consumer;

    public ResolvableFuture getSurfaceFuture() {
        return surfaceFuture;
    }
}
