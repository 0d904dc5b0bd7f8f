package coroutinectx;

public interface ExecutionContext {
    /** The element stored under key, or null. */
    Object lookup(Object key);
}
