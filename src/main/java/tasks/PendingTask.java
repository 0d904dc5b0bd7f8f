package tasks;

import java.util.ArrayList;

/** A task that completes once and then tells its listeners. */
public final class PendingTask {
    private final ArrayList<CompletionListener> listeners = new ArrayList<>();
    private boolean complete;

    /** A listener added after completion is told at once. */
    public PendingTask addListener(CompletionListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public void complete() {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
        }
        for (CompletionListener listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
