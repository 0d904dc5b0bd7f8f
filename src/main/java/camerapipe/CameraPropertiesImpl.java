package camerapipe;

import android.hardware.camera2.CameraCharacteristics;
import api.CameraMetadata;
import controller.Camera2Metadata;
import support.CameraConfig;

public class CameraPropertiesImpl extends camera.CameraProperties {
    public CameraPropertiesImpl(CameraConfig config, CameraMetadata metadata) {
        super(config, metadata);
    }

    /** The characteristic for key, or null when it or the metadata is missing. */
    public Object get(CameraCharacteristics.Key key) {
        return metadata == null ? null : ((Camera2Metadata) metadata).get(key);
    }
}
