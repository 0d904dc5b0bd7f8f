/*
 * Static, non-instantiable helpers that each make a single BiometricManager lookup or call.
 */
package biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

import java.lang.reflect.Method;

/** BiometricManager calls that exist from API 29. */
public final class BiometricApi29 {
    private BiometricApi29() {
    }

    public static BiometricManager create(Context context) {
        return context.getSystemService(BiometricManager.class);
    }

    @SuppressWarnings("deprecation")
    public static int canAuthenticate(BiometricManager manager) {
        // The no-argument overload, deprecated from API 30. BiometricApi30 covers the newer
        // overload that takes authenticators.
        return manager.canAuthenticate();
    }

    /** The hidden canAuthenticate(CryptoObject) overload, or null when the platform lacks it. */
    public static Method getCanAuthenticateWithCryptoMethod() {
        try {
            // getMethod finds public methods only. A missing method comes back as null here rather
            // than as an exception, so callers must check for null before invoking it.
            return BiometricManager.class.getMethod("canAuthenticate", BiometricPrompt.CryptoObject.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
