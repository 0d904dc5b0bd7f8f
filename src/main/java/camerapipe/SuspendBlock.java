package camerapipe;

import camerastate.UseCaseGraph;

import coroutinectx.ResumeHandle;

/** A block run by JobUtils.runBlocking. Kind 19 checks a use-case graph against its camera. */
public final class SuspendBlock {
    private final Object target;
    private final int kind;

    /** The owner and completion are not needed: the block runs to its end without suspending. */
    public SuspendBlock(Object owner, Object target, ResumeHandle completion, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Object invoke() {
        if (kind == 19) {
            return ((UseCaseGraph) target).isSupported();
        }
        throw new IllegalStateException("Unknown block kind " + kind);
    }
}
