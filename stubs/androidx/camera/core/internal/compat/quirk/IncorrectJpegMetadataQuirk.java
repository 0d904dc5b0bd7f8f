// Stand-in for the camera library's IncorrectJpegMetadataQuirk: devices writing wrong JPEG metadata.
package androidx.camera.core.internal.compat.quirk;

import android.os.Build;

public class IncorrectJpegMetadataQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.toUpperCase().startsWith("SM-A");
    }
}
