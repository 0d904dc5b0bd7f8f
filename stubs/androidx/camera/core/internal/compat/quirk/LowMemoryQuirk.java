// Stand-in for the camera library's LowMemoryQuirk: low-memory devices that must process images one at a time.
package androidx.camera.core.internal.compat.quirk;

import android.os.Build;

public class LowMemoryQuirk {
    public static boolean isEnabled() {
        return "motorola".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.toLowerCase().contains("e5 play");
    }
}
