package jobs;

import camerapipe.SuspendBlock;

import coroutinectx.ExecutionContext;

public final class JobUtils {
    private JobUtils() {
    }

    /** A scope whose work runs in the given context. */
    public static async.Scope scopeOf(ExecutionContext context) {
        return () -> context;
    }

    /** Runs the block on the calling thread and returns its result. */
    public static Object runBlocking(ExecutionContext context, SuspendBlock block) {
        return block.invoke();
    }
}
