package tint;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintApplier {
    /** Filters the drawable with the tint color for the given state, or clears the filter without a tint list. */
    public static void apply(Drawable drawable, TintDetails details, int[] state) {
        if (details.tintList == null) {
            drawable.clearColorFilter();
            return;
        }
        int color = details.tintList.getColorForState(state, Color.TRANSPARENT);
        drawable.setColorFilter(new PorterDuffColorFilter(color, details.tintMode != null ? details.tintMode : PorterDuff.Mode.SRC_IN));
    }
}
