/*
 * Stores a gradient as parallel arrays of colors and offsets, taken from lists or spaced evenly
 * for two or three colors.
 */
package graphics;

import java.util.List;

/** Colors of a gradient and where each one sits, from 0 to 1. */
public final class GradientStops {
    public final int[] colors;
    public final float[] offsets;

    public GradientStops(List<Integer> colors, List<Float> offsets) {
        this.colors = new int[colors.size()];
        // Sized by colors, so offsets needs at least as many entries; extra offsets are dropped.
        this.offsets = new float[colors.size()];
        for (int i = 0; i < this.colors.length; i++) {
            this.colors[i] = colors.get(i);
            this.offsets[i] = offsets.get(i);
        }
    }

    public GradientStops(int startColor, int endColor) {
        colors = new int[]{startColor, endColor};
        offsets = new float[]{0.0f, 1.0f};
    }

    public GradientStops(int startColor, int centerColor, int endColor) {
        colors = new int[]{startColor, centerColor, endColor};
        // Three colors sit at 0, 0.5 and 1, so the center color lies halfway.
        offsets = new float[]{0.0f, 0.5f, 1.0f};
    }
}
