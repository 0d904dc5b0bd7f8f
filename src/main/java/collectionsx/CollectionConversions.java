/*
 * Copies a collection either into a new LinkedHashSet, which drops duplicates but keeps first-seen
 * order, or into a new ArrayList that keeps them all.
 */
package collectionsx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionConversions {
    private CollectionConversions() {
    }

    public static Set toSet(Collection items) {
        return new LinkedHashSet<>(items);
    }

    public static List toList(Collection items) {
        return new ArrayList<>(items);
    }
}
