package callbacks;

import app.platform.MultiHandler;

import support.Logger;

import surfaces.ProcessorNode;

/** Kind 19: a linked output goes to the processor node of the owning handler (kind 23). */
public final class KindedCallback {
    private final Object owner;
    private final Object target;

    /** Only kind 19 exists; the flag is not used by it. */
    public KindedCallback(Object owner, Object target, int kind, boolean flag) {
        this.owner = owner;
        this.target = target;
    }

    public void onSuccess(Object result) {
        ((ProcessorNode) ((MultiHandler) owner).primary).onOutputSurface(result);
    }

    public void onFailure(Throwable failure) {
        Logger.warn("SurfaceProcessorNode", "Failed to link output " + target + ": " + failure);
    }
}
