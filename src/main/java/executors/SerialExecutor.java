/*
 * Queues tasks and passes them to the wrapped executor one at a time, wrapping each so that its
 * end, normal or thrown, starts the next task.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs tasks one after another on the given executor. */
public final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                next();
            }
        });
        // Only an idle executor starts the chain here; otherwise the running task's finally block
        // picks up the new task.
        if (active == null) {
            next();
        }
    }

    private synchronized void next() {
        // When the queue is empty, active becomes null, so the next execute call restarts the
        // chain.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
