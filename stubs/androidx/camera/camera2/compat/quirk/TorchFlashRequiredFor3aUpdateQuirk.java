// Stand-in for the camera library's TorchFlashRequiredFor3aUpdateQuirk: devices that need the torch as flash for 3A updates.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public class TorchFlashRequiredFor3aUpdateQuirk {
    public static boolean isEnabled() {
        return "google".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Pixel");
    }
}
