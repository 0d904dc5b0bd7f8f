/*
 * A type that exposes its ExecutionContext through context().
 */
package async;

import coroutinectx.ExecutionContext;

public interface Scope {
    ExecutionContext context();
}
