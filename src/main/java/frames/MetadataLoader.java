package frames;

import android.app.NotificationManager;
import api.CameraMetadata;
import api.CameraSystem;
import api.DoNotDisturbException;

public final class MetadataLoader {
    /** Any interruption filter beyond "all" means Do Not Disturb is on, and the metadata cannot be read. */
    public static CameraMetadata load(CameraSystem cameras, String cameraId) {
        if (cameras.notifications.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL) {
            throw new DoNotDisturbException();
        }
        return cameras.load(cameraId);
    }
}
