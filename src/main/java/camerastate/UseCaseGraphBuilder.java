/*
 * Builds a UseCaseGraph from a session config's streams and the camera properties given at
 * construction; every other constructor and build argument is accepted and ignored.
 */
package camerastate;

import camera.CameraProperties;

import cameracore.CaptureSessionConfig;

import common.GraphOptions;

import compat.CameraCompat;

import identity.CameraIdentifier;

import workarounds.QuirkWorkarounds;

import java.util.Collection;

public final class UseCaseGraphBuilder {
    private final CameraProperties metadata;

    public UseCaseGraphBuilder(GraphDefaults defaults, SurfaceRegistry surfaces, CameraIdentifier identifier,
            CameraCompat compat, GraphOptions options, QuirkWorkarounds workarounds, CameraProperties metadata,
            Object listener, Object processor) {
        this.metadata = metadata;
    }

    /** The graph of the session's streams; operating mode 0 is a regular session. */
    public UseCaseGraph build(int operatingMode, CaptureSessionConfig sessionConfig, boolean checkOnly,
            Object sessionProcessor, Object extensionMode, Collection useCases, Collection extraStreams) {
        // The operating mode, the checkOnly flag and the collections don't change the result; each
        // call returns a new graph over the same properties.
        return new UseCaseGraph(metadata, sessionConfig.streams);
    }
}
