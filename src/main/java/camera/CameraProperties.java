/*
 * The id is read from the config once, at construction, and the config itself is not kept.
 */
package camera;

import api.CameraMetadata;
import support.CameraConfig;

/** One camera's id and metadata. */
public class CameraProperties {
    public final String cameraId;
    public final CameraMetadata metadata;

    public CameraProperties(CameraConfig config, CameraMetadata metadata) {
        this.cameraId = config.cameraId;
        this.metadata = metadata;
    }
}
