/*
 * Gathers items into a list presized to the expected count; duplicates and nulls are kept in
 * order.
 */
package inject;

import java.util.ArrayList;

public final class SetCollector {
    public final ArrayList<Object> items;

    public SetCollector(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public void add(Object item) {
        items.add(item);
    }
}
