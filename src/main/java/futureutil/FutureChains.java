/*
 * Chains futures: transformAsync returns an output future that follows the input, then the future
 * the function builds from the input's value. A failed or cancelled input or intermediate future
 * is copied to the output through copyFailure, and an exception thrown from the function fails the
 * output.
 */
package futureutil;

import futures.ResolvableFuture;

import scheduling.DirectExecutor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

public final class FutureChains {
    private FutureChains() {
    }

    /** Once input succeeds, runs function on the executor and completes with the future it returns. */
    public static ChainedFuture transformAsync(ResolvableFuture input, Function<Object, ResolvableFuture> function,
            Executor executor) {
        ChainedFuture output = new ChainedFuture();
        // The listener runs on the given executor after input completes, so input.get() below
        // returns at once.
        input.addListener(executor, () -> {
            if (copyFailure(input, output)) {
                return;
            }
            try {
                ResolvableFuture next = function.apply(input.get());
                // The output completes only once next does, with next's value or its failure.
                next.addListener(DirectExecutor.INSTANCE, () -> {
                    if (!copyFailure(next, output)) {
                        output.complete(valueOf(next));
                    }
                });
            } catch (Exception e) {
                // A null returned by the function also lands here, through the
                // NullPointerException from next.addListener.
                output.completeExceptionally(e);
            }
        });
        return output;
    }

    /** Passes a failed or cancelled source on to target; false when source succeeded. */
    private static boolean copyFailure(ResolvableFuture source, ResolvableFuture target) {
        try {
            source.get();
            return false;
        } catch (CancellationException e) {
            target.cancel(false);
        } catch (ExecutionException e) {
            target.completeExceptionally(e.getCause());
        } catch (InterruptedException e) {
            target.completeExceptionally(e);
        }
        return true;
    }

    private static Object valueOf(ResolvableFuture done) {
        try {
            return done.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
