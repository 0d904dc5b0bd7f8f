package support;

import android.os.Build;

/** Rules on authenticator masks (BIOMETRIC_STRONG 0x000F, BIOMETRIC_WEAK 0x00FF, DEVICE_CREDENTIAL 0x8000). */
public final class AuthenticatorUtils {
    public static final int BIOMETRIC_STRONG = 0x000F;
    public static final int BIOMETRIC_WEAK = 0x00FF;
    public static final int DEVICE_CREDENTIAL = 0x8000;

    private AuthenticatorUtils() {
    }

    /**
     * 0, either biometric class alone and weak biometric or credential are always allowed. Credential
     * alone needs API 30, and strong biometric or credential is not available on API 28 and 29.
     */
    public static boolean isSupportedCombination(int authenticators) {
        int sdk = Build.VERSION.SDK_INT;
        switch (authenticators) {
            case 0:
            case BIOMETRIC_STRONG:
            case BIOMETRIC_WEAK:
            case BIOMETRIC_WEAK | DEVICE_CREDENTIAL:
                return true;
            case DEVICE_CREDENTIAL:
                return sdk >= 30;
            case BIOMETRIC_STRONG | DEVICE_CREDENTIAL:
                return sdk < 28 || sdk > 29;
            default:
                return false;
        }
    }

    public static boolean isDeviceCredentialAllowed(int authenticators) {
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }
}
