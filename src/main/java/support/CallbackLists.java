package support;

import android.hardware.camera2.CameraCaptureSession;
import capture.CallbackDispatcher;

public final class CallbackLists {
    public static void add(CallbackDispatcher dispatcher, CameraCaptureSession.CaptureCallback callback) {
        dispatcher.callbacks.add(callback);
    }
}
