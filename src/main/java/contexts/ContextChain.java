package contexts;

import coroutinectx.ExecutionContext;
import java.util.LinkedHashMap;
import java.util.Map;

/** Context elements keyed by their class: a later element replaces an earlier one of the same class. */
public final class ContextChain implements ExecutionContext {
    private final Map<Object, Object> elements = new LinkedHashMap<>();

    public ContextChain plus(Object element) {
        ContextChain next = new ContextChain();
        next.elements.putAll(elements);
        if (element instanceof ContextChain) {
            next.elements.putAll(((ContextChain) element).elements);
        } else {
            next.elements.put(element.getClass(), element);
        }
        return next;
    }

    @Override
    public Object lookup(Object key) {
        return elements.get(key);
    }
}
