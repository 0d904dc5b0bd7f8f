/*
 * Holds the executor that work is dispatched to. RootComponent gives it a cached thread pool.
 */
package async;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }
}
