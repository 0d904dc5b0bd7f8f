/*
 * Holds a camera's properties and a copy of a session's streams, and answers whether the camera
 * lists each stream's format at that exact size. SuspendBlock kind 19 runs this check.
 */
package camerastate;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import camera.CameraProperties;

import camerapipe.CameraPropertiesImpl;

import cameracore.CaptureSessionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UseCaseGraph {
    private final List<CaptureSessionConfig.Stream> streams;
    private final CameraProperties metadata;

    public UseCaseGraph(CameraProperties metadata, List<CaptureSessionConfig.Stream> streams) {
        this.metadata = metadata;
        // Copies the list so that later changes to the caller's list cannot alter the answer.
        this.streams = new ArrayList<>(streams);
    }

    /** True when the camera advertises every stream's format at its size. */
    public boolean isSupported() {
        // The properties must be a CameraPropertiesImpl or the cast throws; with no map, nothing
        // can be checked, so the answer is false.
        StreamConfigurationMap map = (StreamConfigurationMap) ((CameraPropertiesImpl) metadata)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return false;
        }
        for (CaptureSessionConfig.Stream stream : streams) {
            Size[] sizes = map.getOutputSizes(stream.format);
            // Sizes match exactly, so 1920x1080 passes only if it is listed for that format; an
            // empty stream list returns true.
            if (sizes == null || !Arrays.asList(sizes).contains(stream.size)) {
                return false;
            }
        }
        return true;
    }
}
