/*
 * Bundles one edge's stream spec, its camera-transform flag and its own output surface node, plus
 * two mutable flags that callers set directly. checkNotClosed throws IllegalStateException once
 * closed is true.
 */
package surfaces;

import android.util.Size;

/** An edge between processing nodes: the stream it carries and, for an output, its surface. */
public final class SurfaceLink {
    public final StreamSpec streamSpec;
    public final boolean hasCameraTransform;
    public final OutputSurfaceNode outputSurface = new OutputSurfaceNode();
    public boolean consumerLinked;
    public boolean closed;

    public SurfaceLink(Size resolution, boolean hasCameraTransform) {
        this.streamSpec = new StreamSpec(resolution);
        this.hasCameraTransform = hasCameraTransform;
    }

    /**
     * Nothing in this class sets closed, so this check passes until a caller sets it.
     */
    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }

    public static final class StreamSpec {
        public final Size resolution;

        public StreamSpec(Size resolution) {
            this.resolution = resolution;
        }
    }
}
