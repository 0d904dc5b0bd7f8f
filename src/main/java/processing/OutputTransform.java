package processing;

import android.graphics.Rect;
import android.util.Size;

import cameracore.CameraHandle;

/** The input an output is drawn from: its size and crop, the camera if any, rotation, mirroring. */
public final class OutputTransform {
    public final Size inputSize;
    public final Rect cropRect;
    public final CameraHandle camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputTransform(Size inputSize, Rect cropRect, CameraHandle camera, int rotationDegrees, boolean mirroring) {
        this.inputSize = inputSize;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
