package authentication;

import android.content.Context;

/** The context the biometric check queries its system services through. */
public final class BiometricContext {
    public final Context context;

    public BiometricContext(Context context) {
        this.context = context;
    }
}
