package futures;

import scheduling.DirectExecutor;

public final class FutureCompleter {
    public final ResolvableFuture future = new ResolvableFuture();
    /** Cancelled when the future is, so the resolver can drop its pending work. */
    public final ResolvableFuture cancellationFuture = new ResolvableFuture();

    /** A future that the resolver completes through a new completer, named by its answer. */
    public static ResolvableFuture futureOf(FutureResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        completer.future.addListener(DirectExecutor.INSTANCE, () -> {
            if (completer.future.isCancelled()) {
                completer.cancellationFuture.cancel(false);
            }
        });
        completer.future.tag = resolver.schedule(completer);
        return completer.future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable failure) {
        return future.completeExceptionally(failure);
    }
}
