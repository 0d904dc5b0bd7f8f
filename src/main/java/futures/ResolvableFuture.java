package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed from outside, once, that runs its listeners when it completes. */
public class ResolvableFuture implements Future<Object> {
    /** The name its resolver gave it. */
    public Object tag;
    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean completed;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    private boolean complete(Object result, Throwable error, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (completed) {
                return false;
            }
            completed = true;
            value = result;
            failure = error;
            cancelled = cancel;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        latch.countDown();
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    public void addListener(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!completed) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return completed;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        latch.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!latch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private synchronized Object result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public String toString() {
        return tag != null ? tag.toString() : super.toString();
    }
}
