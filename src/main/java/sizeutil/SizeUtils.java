package sizeutil;

import android.util.Size;

public final class SizeUtils {
    public static final Size ZERO_SIZE = new Size(0, 0);
    /** VGA, the smallest size the legacy path keeps by default. */
    public static final Size DEFAULT_MIN_SIZE = new Size(640, 480);

    private SizeUtils() {
    }

    public static int area(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
