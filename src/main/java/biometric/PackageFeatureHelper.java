/*
 * Reports whether the device declares the fingerprint hardware feature. Not instantiable.
 */
package biometric;

import android.content.pm.PackageManager;

public final class PackageFeatureHelper {
    private PackageFeatureHelper() {
    }

    public static boolean hasFingerprint(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
