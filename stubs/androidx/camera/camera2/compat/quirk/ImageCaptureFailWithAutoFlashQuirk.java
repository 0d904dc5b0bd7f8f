// Stand-in for the camera library's ImageCaptureFailWithAutoFlashQuirk: devices whose captures fail with auto flash.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public class ImageCaptureFailWithAutoFlashQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.toUpperCase().startsWith("SM-J1");
    }
}
