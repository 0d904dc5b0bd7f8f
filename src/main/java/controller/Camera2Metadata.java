/*
 * Wraps one camera's camera2 characteristics as CameraMetadata; get hands each key to
 * CameraCharacteristics.get, which gives null for a key the camera lacks.
 */
package controller;

import android.hardware.camera2.CameraCharacteristics;
import api.CameraMetadata;

public final class Camera2Metadata implements CameraMetadata {
    public final CameraCharacteristics characteristics;

    public Camera2Metadata(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
