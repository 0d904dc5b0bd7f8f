package scheduling;

import android.os.Handler;
import android.os.SystemClock;

import app.platform.MultiHandler;

import futures.FutureCompleter;
import futures.ResolvableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The result of a callable that the handler runs at runAtMillis (uptime); cancelling removes it
 * from the handler.
 */
public final class ScheduledHandlerFuture implements ScheduledFuture<Object>, Runnable {
    public final AtomicReference<FutureCompleter> completerRef = new AtomicReference<>();
    private final long runAtMillis;
    private final Callable callable;
    private final ResolvableFuture delegate;

    public ScheduledHandlerFuture(Handler handler, long runAtMillis, Callable callable) {
        this.runAtMillis = runAtMillis;
        this.callable = callable;
        this.delegate = FutureCompleter.futureOf(new MultiHandler(this, handler, callable));
        if (!handler.postAtTime(this, runAtMillis)) {
            delegate.completeExceptionally(new IllegalStateException("The handler's looper is exiting."));
        }
    }

    @Override
    public void run() {
        // Taking the completer makes a later cancellation a no-op for the handler.
        FutureCompleter completer = completerRef.getAndSet(null);
        if (completer != null) {
            try {
                completer.set(callable.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        }
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return unit.convert(runAtMillis - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed other) {
        return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
