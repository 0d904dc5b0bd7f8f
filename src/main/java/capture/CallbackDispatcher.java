/*
 * Fans each completed capture result out to the added callbacks, in list order.
 */
package capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import java.util.ArrayList;

/** Hands each capture result on to every callback added to it. */
public final class CallbackDispatcher extends CameraCaptureSession.CaptureCallback {
    /**
     * Callbacks run in insertion order, and a callback added twice is called twice.
     */
    public final ArrayList<CameraCaptureSession.CaptureCallback> callbacks = new ArrayList<>();

    /**
     * Only completion is forwarded; other CaptureCallback events keep the superclass's empty
     * behavior.
     */
    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        for (CameraCaptureSession.CaptureCallback callback : callbacks) {
            callback.onCaptureCompleted(session, request, result);
        }
    }
}
