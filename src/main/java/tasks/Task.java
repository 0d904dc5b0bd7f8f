/*
 * Wraps one Runnable as the unit of work that TaskHandler.postTask accepts.
 */
package tasks;

public final class Task {
    public final Runnable runnable;

    public Task(Runnable runnable) {
        this.runnable = runnable;
    }
}
