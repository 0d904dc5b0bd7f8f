/*
 * Bundles a context scope, a plain Executor and an executor dispatcher so that the controls share
 * one threading setup; the constructor only stores them.
 */
package camera;

import async.ExecutorDispatcher;
import java.util.concurrent.Executor;
import support.ContextScope;

public final class UseCaseThreads {
    public final ContextScope scope;
    public final Executor executor;
    public final ExecutorDispatcher dispatcher;

    public UseCaseThreads(ContextScope scope, Executor executor, ExecutorDispatcher dispatcher) {
        this.scope = scope;
        this.executor = executor;
        this.dispatcher = dispatcher;
    }
}
