/*
 * Wraps the given ContextChain in a new ContextScope on each call.
 */
package async;

import contexts.ContextChain;
import support.ContextScope;

public final class Scopes {
    public static ContextScope create(ContextChain context) {
        return new ContextScope(context);
    }
}
