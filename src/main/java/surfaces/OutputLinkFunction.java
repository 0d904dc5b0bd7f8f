package surfaces;

import android.util.Size;

import futures.ResolvableFuture;

import processing.OutputTransform;

import java.util.function.Function;

/** Turns an output edge's surface into the output its consumer draws into. */
public final class OutputLinkFunction implements Function<Object, ResolvableFuture> {
    private final SurfaceLink edge;
    private final OutputSurfaceNode node;
    private final int format;
    private final OutputTransform transform;
    private final OutputTransform secondaryTransform;

    public OutputLinkFunction(SurfaceLink edge, OutputSurfaceNode node, int format, OutputTransform transform,
            OutputTransform secondaryTransform) {
        this.edge = edge;
        this.node = node;
        this.format = format;
        this.transform = transform;
        this.secondaryTransform = secondaryTransform;
    }

    @Override
    public ResolvableFuture apply(Object surface) {
        edge.checkNotClosed();
        Output output = new Output(surface, format, edge.streamSpec.resolution, transform, secondaryTransform);
        node.consumer = output;
        ResolvableFuture result = new ResolvableFuture();
        result.set(output);
        return result;
    }

    /** A surface with its format and size, and the transform from the input (a second camera's, if any). */
    public static final class Output {
        public final Object surface;
        public final int format;
        public final Size size;
        public final OutputTransform transform;
        public final OutputTransform secondaryTransform;

        Output(Object surface, int format, Size size, OutputTransform transform, OutputTransform secondaryTransform) {
            this.surface = surface;
            this.format = format;
            this.size = size;
            this.transform = transform;
            this.secondaryTransform = secondaryTransform;
        }
    }
}
