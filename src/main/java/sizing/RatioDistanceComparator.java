package sizing;

import android.util.Rational;

import java.util.Comparator;

/**
 * Ranks aspect ratios for a target: the target itself first, then by how much of the target's
 * field of view they share. Each ratio is cropped as large as it fits into the full field of
 * view (the target's own shape when that is unknown), centred, and scored by the intersection
 * over union with the target's crop. Equal scores go to the ratio nearer in value.
 */
public final class RatioDistanceComparator implements Comparator<Rational> {
    private final Rational target;
    private final Rational fullFov;

    public RatioDistanceComparator(Rational target, Rational fullFov) {
        this.target = target;
        this.fullFov = fullFov != null ? fullFov : target;
    }

    @Override
    public int compare(Rational a, Rational b) {
        if (a.equals(b)) {
            return 0;
        }
        if (a.equals(target)) {
            return -1;
        }
        if (b.equals(target)) {
            return 1;
        }
        double scoreA = overlap(a);
        double scoreB = overlap(b);
        if (Math.abs(scoreA - scoreB) > 1e-9) {
            return scoreA > scoreB ? -1 : 1;
        }
        return Double.compare(Math.abs(a.doubleValue() - target.doubleValue()),
                Math.abs(b.doubleValue() - target.doubleValue()));
    }

    private double overlap(Rational ratio) {
        double[] a = crop(ratio.doubleValue());
        double[] t = crop(target.doubleValue());
        double shared = Math.min(a[0], t[0]) * Math.min(a[1], t[1]);
        return shared / (a[0] * a[1] + t[0] * t[1] - shared);
    }

    /** Width and height of the largest crop of the ratio inside a fullFov x 1 frame. */
    private double[] crop(double ratio) {
        double fov = fullFov.doubleValue();
        return ratio >= fov ? new double[] {fov, fov / ratio} : new double[] {ratio, 1};
    }
}
