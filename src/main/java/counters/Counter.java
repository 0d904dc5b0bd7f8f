/*
 * An AtomicInteger starting at the given value, adding only this constructor.
 */
package counters;

import java.util.concurrent.atomic.AtomicInteger;

public final class Counter extends AtomicInteger {
    public Counter(int initial) {
        super(initial);
    }
}
