package resolutionsel;

import android.util.Size;

/**
 * A bound size and what to do when the camera lacks it: 0 none, 1 closest higher then lower,
 * 2 closest higher, 3 closest lower then higher, 4 closest lower.
 */
public final class ResolutionRule {
    public static final ResolutionRule HIGHEST_AVAILABLE = new ResolutionRule(null, 0);

    public final Size boundSize;
    public final int fallbackRule;

    public ResolutionRule(Size boundSize, int fallbackRule) {
        this.boundSize = boundSize;
        this.fallbackRule = fallbackRule;
    }
}
