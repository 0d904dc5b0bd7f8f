/*
 * Builds an ImageReader of the given size, format and image count, hands it to Adapter, and
 * exposes a capture callback that records capture results.
 */
package imaging;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import plugin.Adapter;

/** An image reader that also keeps the capture results reported for its images. */
public final class MetadataReader extends Adapter {
    public TotalCaptureResult lastResult;
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            // Keeps only the newest result: each completed capture replaces the last, and it stays
            // null until the callback sees one.
            lastResult = result;
        }
    };

    public MetadataReader(int width, int height, int format, int maxImages) {
        super(ImageReader.newInstance(width, height, format, maxImages), 20);
    }
}
