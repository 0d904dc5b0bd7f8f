// Stand-in for the camera library's CrashWhenTakingPhotoWithAutoFlashAEModeQuirk: devices that crash capturing with auto-flash AE mode.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public class CrashWhenTakingPhotoWithAutoFlashAEModeQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.toUpperCase().startsWith("SM-J7");
    }
}
