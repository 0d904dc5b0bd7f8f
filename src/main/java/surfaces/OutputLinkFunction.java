package surfaces;

import android.util.Size;

import futures.ResolvableFuture;

import processing.OutputTransform;

import java.util.function.Function;

/** Turns an output edge's surface into the output its consumer draws into. */
public final class OutputLinkFunction implements Function<Object, ResolvableFuture> {
    private final SurfaceLink edge;
    private final int format;
    private final OutputTransform transform;

    public OutputLinkFunction(SurfaceLink edge, OutputSurfaceNode node, int format, OutputTransform transform,
            OutputTransform secondaryTransform) {
        this.edge = edge;
        this.format = format;
        this.transform = transform;
    }

    @Override
    public ResolvableFuture apply(Object surface) {
        edge.checkNotClosed();
        Output output = new Output(surface, format, edge.streamSpec.resolution, transform);
        ResolvableFuture result = new ResolvableFuture();
        result.complete(output);
        return result;
    }

    /** A surface with its format and size, and the transform from the input. */
    public static final class Output {
        public final Object surface;
        public final int format;
        public final Size size;
        public final OutputTransform transform;

        Output(Object surface, int format, Size size, OutputTransform transform) {
            this.surface = surface;
            this.format = format;
            this.size = size;
            this.transform = transform;
        }
    }
}
