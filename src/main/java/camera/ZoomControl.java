/*
 * Wraps the ZoomCompat that carries the zoom properties, threads and listeners.
 */
package camera;

import compat.ZoomCompat;

public final class ZoomControl {
    public final ZoomCompat zoomCompat;

    public ZoomControl(ZoomCompat zoomCompat) {
        this.zoomCompat = zoomCompat;
    }
}
