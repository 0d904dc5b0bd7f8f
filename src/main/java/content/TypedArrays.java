package content;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class TypedArrays {
    /** Themed attributes when a theme is given, plain resource attributes otherwise. */
    public static TypedArray obtain(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? resources.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
