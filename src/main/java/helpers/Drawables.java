/*
 * Loads the drawable with resource id resId through the given context.
 */
package helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class Drawables {
    public static Drawable get(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
