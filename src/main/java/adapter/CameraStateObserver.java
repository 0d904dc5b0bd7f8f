/*
 * A CameraState that carries the properties of the camera it was made for.
 */
package adapter;

import camera.CameraProperties;

public final class CameraStateObserver extends CameraState {
    public final CameraProperties properties;

    public CameraStateObserver(CameraProperties properties) {
        this.properties = properties;
    }
}
