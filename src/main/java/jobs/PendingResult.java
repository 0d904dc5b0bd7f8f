package jobs;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A result that completes later; listeners run on their executor once it is done. */
public class PendingResult extends CompletableFuture<Object> {
    public void whenDone(Executor executor, Runnable listener) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
