package inject;

import lazy.LazyProvider;

/** Calls the source once, on the first get(), and keeps the value (null included). */
public final class Memoized implements LazyProvider {
    private ValueProvider source;
    private Object value;

    private Memoized(ValueProvider source) {
        this.source = source;
    }

    public static LazyProvider wrap(ValueProvider source) {
        return source instanceof Memoized ? (Memoized) source : new Memoized(source);
    }

    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
