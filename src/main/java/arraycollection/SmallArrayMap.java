/*
 * A HashMap presized to the given capacity, with no behaviour beyond HashMap's.
 */
package arraycollection;

import java.util.HashMap;

public final class SmallArrayMap<K, V> extends HashMap<K, V> {
    public SmallArrayMap(int capacity) {
        super(capacity);
    }
}
