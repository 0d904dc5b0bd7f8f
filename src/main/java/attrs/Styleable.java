package attrs;

import so.gov.slrda.rda_mobile.R;

public final class Styleable {
    /** Sorted by id: 0 android:src, 1 srcCompat, 2 tint, 3 tintMode. */
    public static final int[] IMAGE_VIEW = {android.R.attr.src, R.attr.srcCompat, R.attr.tint, R.attr.tintMode};
}
