package runtime;

import async.ExecutorDispatcher;

public final class Threads {
    public final ExecutorDispatcher dispatcher;

    public Threads(ExecutorDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
