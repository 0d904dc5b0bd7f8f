/*
 * Shared immutable empty list; adding to INSTANCE throws UnsupportedOperationException.
 */
package collectionsx;

import java.util.Collections;
import java.util.List;

public final class EmptyCollection {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyCollection() {
    }
}
