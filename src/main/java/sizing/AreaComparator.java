package sizing;

import android.util.Size;

import java.util.Comparator;

/** Orders sizes by area, smallest first, or largest first when descending. */
public final class AreaComparator implements Comparator<Size> {
    private final boolean descending;

    public AreaComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(Size a, Size b) {
        int order = Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
        return descending ? -order : order;
    }
}
