package outputs;

import android.graphics.Rect;

/** How one output is cut from the input: format, crop, rotation and mirroring. */
public final class OutputSpec {
    public final int format;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputSpec(int format, Rect cropRect, int rotationDegrees, boolean mirroring) {
        this.format = format;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
