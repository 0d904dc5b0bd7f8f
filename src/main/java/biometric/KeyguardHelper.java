package biometric;

import android.app.KeyguardManager;
import android.content.Context;

public final class KeyguardHelper {
    private KeyguardHelper() {
    }

    public static KeyguardManager getKeyguardManager(Context context) {
        return context == null ? null : context.getSystemService(KeyguardManager.class);
    }

    /** True when a PIN, pattern or password secures the device. */
    public static boolean isDeviceSecure(KeyguardManager keyguardManager) {
        return keyguardManager.isDeviceSecure();
    }
}
