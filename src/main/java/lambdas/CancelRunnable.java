package lambdas;

import android.os.Handler;

import app.platform.MultiHandler;

import scheduling.ScheduledHandlerFuture;

/** Kind 16: on cancellation of a handler-scheduled future, drop its completer and its post. */
public final class CancelRunnable implements Runnable {
    private final Object owner;

    /** Only kind 16 exists. */
    public CancelRunnable(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MultiHandler handler = (MultiHandler) owner;
        ScheduledHandlerFuture future = (ScheduledHandlerFuture) handler.tertiary;
        if (future.completerRef.getAndSet(null) != null) {
            ((Handler) handler.primary).removeCallbacks(future);
        }
    }
}
