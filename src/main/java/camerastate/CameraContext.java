package camerastate;

import camera.CameraProperties;

/** The camera a use-case session runs on. */
public final class CameraContext {
    public final CameraProperties metadata;

    public CameraContext(CameraProperties metadata) {
        this.metadata = metadata;
    }
}
