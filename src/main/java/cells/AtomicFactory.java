/*
 * Creates an AtomicCell holding the given initial value.
 */
package cells;

import atomics.AtomicCell;

public final class AtomicFactory {
    public static AtomicCell create(Object initial) {
        return new AtomicCell(initial);
    }
}
