package bridge;

import java.util.LinkedHashSet;
import java.util.Set;

/** The saved-state registry: the objects whose state it saves, each attached once. */
public final class StateRegistry {
    public final Set<Object> attached = new LinkedHashSet<>();

    public synchronized void attach(Object owner) {
        attached.add(owner);
    }
}
