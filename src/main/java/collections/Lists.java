/*
 * Copies arrays and collections into new mutable ArrayLists; newList copies the fixed-size
 * Arrays.asList view, so its result can grow.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class Lists {
    public static <T> ArrayList<T> newList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> copyToList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
