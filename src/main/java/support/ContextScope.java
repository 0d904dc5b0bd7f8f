package support;

import async.Scope;
import contexts.ContextChain;

public final class ContextScope implements Scope {
    private final ContextChain context;

    public ContextScope(ContextChain context) {
        this.context = context;
    }

    @Override
    public ContextChain context() {
        return context;
    }
}
