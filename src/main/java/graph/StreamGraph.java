/*
 * Keeps a graph coordinator, camera metadata, stream ids and a surface listener; the coordinator
 * holds its own surface listener, which nothing checks against this one.
 */
package graph;

import api.CameraMetadata;

public final class StreamGraph {
    public final GraphCoordinator coordinator;
    public final CameraMetadata metadata;
    public final StreamIds streamIds;
    public final SurfaceListener surfaceListener;

    public StreamGraph(GraphCoordinator coordinator, CameraMetadata metadata, StreamIds streamIds, SurfaceListener surfaceListener) {
        this.coordinator = coordinator;
        this.metadata = metadata;
        this.streamIds = streamIds;
        this.surfaceListener = surfaceListener;
    }
}
