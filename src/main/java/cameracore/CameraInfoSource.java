package cameracore;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a camera reports about itself, read from its characteristics. */
public class CameraInfoSource {
    private final CameraCharacteristics characteristics;

    public CameraInfoSource(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public int getLensFacing() {
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        return facing != null ? facing : CameraCharacteristics.LENS_FACING_BACK;
    }

    /** Clockwise degrees the sensor image must turn to stand upright on the device. */
    public int getSensorRotation() {
        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return orientation != null ? orientation : 0;
    }

    /** Output sizes of the format that the stream configuration map advertises; empty if none. */
    public List<Size> getSupportedResolutions(int format) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map != null ? map.getOutputSizes(format) : null;
        return sizes != null ? Arrays.asList(sizes) : new ArrayList<>();
    }
}
