// Stand-in for the camera library's AfRegionFlipHorizontallyQuirk: Samsung devices below Android 13 mirror autofocus regions.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public class AfRegionFlipHorizontallyQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < 33;
    }
}
