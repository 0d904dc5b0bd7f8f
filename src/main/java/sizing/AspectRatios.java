package sizing;

import android.util.Rational;
import android.util.Size;

import sizeutil.SizeUtils;

public final class AspectRatios {
    public static final Rational LANDSCAPE_4_3 = new Rational(4, 3);
    public static final Rational LANDSCAPE_16_9 = new Rational(16, 9);
    public static final Rational PORTRAIT_3_4 = new Rational(3, 4);
    public static final Rational PORTRAIT_9_16 = new Rational(9, 16);

    private AspectRatios() {
    }

    /**
     * A size matches its exact ratio. From VGA area up it also matches a ratio that a size of
     * that ratio reaches when a dimension is rounded up to a multiple of 16: 1920x1088 matches
     * 16:9 (1920x1080), while 176x144 (below VGA) matches only 11:9.
     */
    public static boolean matches(Rational ratio, Size size) {
        if (ratio == null) {
            return false;
        }
        long w = size.getWidth();
        long h = size.getHeight();
        long n = ratio.getNumerator();
        long d = ratio.getDenominator();
        if (w * d == h * n) {
            return true;
        }
        if (SizeUtils.area(size) < SizeUtils.area(SizeUtils.DEFAULT_MIN_SIZE)) {
            return false;
        }
        // A dimension that is a multiple of 16 may have been rounded up by at most 15 pixels.
        long minW = w % 16 == 0 ? w - 15 : w;
        for (long y = h % 16 == 0 ? h - 15 : h; y <= h; y++) {
            if (y > 0 && (y * n) % d == 0) {
                long x = y * n / d;
                if (x >= minW && x <= w) {
                    return true;
                }
            }
        }
        return false;
    }
}
