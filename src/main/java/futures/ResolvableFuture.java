package futures;

import java.util.concurrent.Executor;
import jobs.PendingResult;

/** A future completed from outside, once, that runs its listeners when it completes. */
public class ResolvableFuture extends PendingResult {
    /** The name its resolver gave it. */
    public Object tag;

    public void addListener(Executor executor, Runnable listener) {
        whenDone(executor, listener);
    }

    @Override
    public String toString() {
        return tag != null ? tag.toString() : super.toString();
    }
}
