package futureutil;

import futures.ResolvableFuture;

/** A future completed from another future's result. */
public final class ChainedFuture extends ResolvableFuture {
}
