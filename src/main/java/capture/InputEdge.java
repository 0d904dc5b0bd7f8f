/*
 * Describes one input of the capture node: its size and formats, fixed at construction, its
 * request and error edges, and three surface slots that stay null until assigned.
 */
package capture;

import android.util.Size;
import camera.ManagedSurface;
import edges.Edge;
import java.util.List;

/** What the capture node takes in: its surfaces, formats and the request and error edges. */
public final class InputEdge {
    public final Size size;
    public final int format;
    public final List<Integer> formats;
    public final boolean virtualCamera;
    public final Edge requestEdge;
    public final Edge errorEdge;
    /**
     * The constructor sets none of the surfaces, so readers must handle null until one is
     * attached.
     */
    public ManagedSurface surface;
    public ManagedSurface secondarySurface;
    public ManagedSurface extraSurface;

    public InputEdge(Size size, int format, List<Integer> formats, boolean virtualCamera, Edge requestEdge,
            Edge errorEdge) {
        this.size = size;
        this.format = format;
        this.formats = formats;
        this.virtualCamera = virtualCamera;
        this.requestEdge = requestEdge;
        this.errorEdge = errorEdge;
    }
}
