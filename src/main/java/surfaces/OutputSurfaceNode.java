package surfaces;

import futures.ResolvableFuture;

/** The surface of an output edge, provided later. */
public final class OutputSurfaceNode {
    public final ResolvableFuture surfaceFuture = new ResolvableFuture();

    public ResolvableFuture getSurfaceFuture() {
        return surfaceFuture;
    }
}
