/*
 * Looks up the camera and notification system services once, in the constructor. load then reads
 * one camera's characteristics on demand and wraps them in Camera2Metadata. Each load call queries
 * CameraManager again; nothing is cached here.
 */
package api;

import android.app.NotificationManager;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import controller.Camera2Metadata;

/** The device's camera service, and the notification state that can block reading it. */
public final class CameraSystem {
    public final CameraManager manager;
    public final NotificationManager notifications;

    public CameraSystem(Context context) {
        manager = context.getSystemService(CameraManager.class);
        notifications = context.getSystemService(NotificationManager.class);
    }

    public CameraMetadata load(String cameraId) {
        try {
            return new Camera2Metadata(manager.getCameraCharacteristics(cameraId));
        } catch (CameraAccessException e) {
            // Rethrows the checked CameraAccessException unchecked, so callers of load need no
            // throws clause. The original exception is kept as the cause.
            throw new IllegalStateException(e);
        }
    }
}
