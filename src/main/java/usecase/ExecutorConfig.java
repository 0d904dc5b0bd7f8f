/*
 * Holds one Executor, fixed at construction and exposed as a public field.
 */
package usecase;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final Executor executor;

    public ExecutorConfig(Executor executor) {
        this.executor = executor;
    }
}
