/*
 * Holds one volatile reference. compareAndSet swaps it through a static field updater, only while
 * the current value is the identical object passed as expect.
 */
package atomics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class AtomicCell {
    public static final AtomicReferenceFieldUpdater<AtomicCell, Object> UPDATER =
        AtomicReferenceFieldUpdater.newUpdater(AtomicCell.class, Object.class, "state");

    volatile Object state;

    public AtomicCell(Object state) {
        this.state = state;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return UPDATER.compareAndSet(this, expect, update);
    }
}
