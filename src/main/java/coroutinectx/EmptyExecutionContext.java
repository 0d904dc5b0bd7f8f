/*
 * The context with no elements: one shared instance whose lookup gives null for every key.
 */
package coroutinectx;

public final class EmptyExecutionContext implements ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    @Override
    public Object lookup(Object key) {
        return null;
    }
}
