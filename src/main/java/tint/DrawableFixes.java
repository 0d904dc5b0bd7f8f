/*
 * Holds two static drawable helpers: one that forces a vector drawable to reapply its state on API
 * 21, and one that maps an integer tint-mode value to a PorterDuff mode.
 */
package tint;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableFixes {
    /** API 21 vector drawables ignore their tint until their state changes: toggle it once. */
    public static void fix(Drawable drawable) {
        // Comparing the exact runtime class name leaves subclasses of VectorDrawable untouched,
        // and the API check leaves every other level untouched.
        if (Build.VERSION.SDK_INT == 21 && "android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
            int[] state = drawable.getState();
            // The temporary state always differs from the current one: an empty state becomes
            // checked, any other becomes empty. Restoring the saved array then counts as a real
            // change.
            drawable.setState(state.length == 0 ? new int[]{android.R.attr.state_checked} : new int[0]);
            drawable.setState(state);
        }
    }

    /** The tintMode enum values of attrs_image.xml. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // Only the six listed values map to a mode; for example 5 gives SRC_IN, while 0 or 7 give
        // defaultMode, which is null if the caller passed null.
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }
}
