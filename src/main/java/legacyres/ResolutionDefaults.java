package legacyres;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import cameracore.CameraInfoSource;
import cameracore.ImageOutputSettings;

/** Camera facts the legacy size path needs: the full field of view and the sensor's turn. */
public final class ResolutionDefaults {
    public final Rational fullFovRatio;
    /** A missing or square full field of view counts as landscape. */
    public final boolean isSensorLandscape;
    private final int sensorRotation;
    private final boolean frontFacing;

    public ResolutionDefaults(CameraInfoSource cameraInfo, Rational fullFovRatio) {
        this.fullFovRatio = fullFovRatio;
        this.isSensorLandscape = fullFovRatio == null || fullFovRatio.getNumerator() >= fullFovRatio.getDenominator();
        this.sensorRotation = cameraInfo.getSensorRotation();
        this.frontFacing = cameraInfo.getLensFacing() == CameraCharacteristics.LENS_FACING_FRONT;
    }

    /**
     * The configured target resolution in sensor coordinates: swapped when the turn between the
     * target rotation and the sensor is 90 or 270 degrees. Null when none is configured.
     */
    public Size getTargetSize(ImageOutputSettings config) {
        Size size = (Size) config.retrieveOption(ImageOutputSettings.OPTION_TARGET_RESOLUTION, null);
        if (size == null) {
            return null;
        }
        int degrees = config.getTargetRotation(Surface.ROTATION_0) * 90;
        int relative = frontFacing ? (sensorRotation + degrees) % 360 : (sensorRotation - degrees + 360) % 360;
        return relative % 180 == 90 ? new Size(size.getHeight(), size.getWidth()) : size;
    }
}
