/*
 * Wraps the API 30 canAuthenticate overload, which takes a bit mask of allowed authenticator
 * types.
 */
package biometric;

import android.hardware.biometrics.BiometricManager;

/** BiometricManager calls that exist from API 30. */
public final class BiometricApi30 {
    private BiometricApi30() {
    }

    public static int canAuthenticate(BiometricManager manager, int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
