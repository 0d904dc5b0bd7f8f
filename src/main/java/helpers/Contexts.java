/*
 * Builds a context chain by adding first, then second, to an empty ContextChain.
 */
package helpers;

import contexts.ContextChain;

public final class Contexts {
    public static ContextChain combine(Object first, Object second) {
        return new ContextChain().plus(first).plus(second);
    }
}
