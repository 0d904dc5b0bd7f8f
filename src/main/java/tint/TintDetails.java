package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** Tint set on an image view; a null mode means SRC_IN. */
public final class TintDetails {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
}
