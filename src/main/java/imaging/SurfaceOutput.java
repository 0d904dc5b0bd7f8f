/*
 * A managed surface that also records its Android Surface, size and image format, all fixed when
 * it is constructed.
 */
package imaging;

import android.util.Size;
import android.view.Surface;
import camera.ManagedSurface;

public final class SurfaceOutput extends ManagedSurface {
    public final Surface surface;
    public final Size size;
    public final int format;

    public SurfaceOutput(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }
}
