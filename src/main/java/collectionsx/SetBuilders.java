/*
 * Builds a mutable set that keeps insertion order from varargs; setOf(a, b, a) yields [a, b].
 */
package collectionsx;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetBuilders {
    private SetBuilders() {
    }

    public static Set<Object> setOf(Object... items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }
}
