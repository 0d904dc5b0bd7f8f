/*
 * Runs once its future is done: reads the future's result and calls onSuccess with it, or
 * onFailure with the reason the read failed.
 */
package futureutil;

import callbacks.KindedCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Listener that hands a completed future's value or failure to the callback. */
public final class CallbackRunnable implements Runnable {
    private final Future future;
    private final KindedCallback callback;

    /** Only kind 0 exists. */
    public CallbackRunnable(Future future, KindedCallback callback, int kind) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            // An ExecutionException is unwrapped so the callback sees the original failure;
            // cancellation and interruption are passed on as they are.
            callback.onFailure(e.getCause());
            return;
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
