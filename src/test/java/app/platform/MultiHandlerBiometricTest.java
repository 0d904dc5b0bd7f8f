/*
 * Checks MultiHandler's answers about whether biometric or credential authentication can proceed,
 * under Robolectric. The shadow BiometricManager and KeyguardManager are set per case. At the
 * default SDK level the answer follows the platform manager. At a forced API 29, credentials
 * depend on whether the device is secure, and strong biometrics also depend on the device model.
 */
package app.platform;

import static android.hardware.biometrics.BiometricManager.Authenticators.*;
import static org.junit.Assert.*;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import authentication.BiometricContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerBiometricTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow lets each test choose what the platform manager reports.
     */
    private final ShadowBiometricManager manager = Shadow.extract(context.getSystemService(BiometricManager.class));

    @Test
    public void platformManagerAnswersFromApi30() {
        MultiHandler check = new MultiHandler(new BiometricContext(context));
        manager.setAuthenticatorType(BIOMETRIC_STRONG);
        manager.setCanAuthenticate(true);
        // 0 is BiometricManager's success code; any other value means authentication cannot
        // proceed.
        assertEquals(0, check.canAuthenticate(BIOMETRIC_STRONG));
        manager.setCanAuthenticate(false);
        assertNotEquals(0, check.canAuthenticate(BIOMETRIC_STRONG));
        assertEquals(1, check.canAuthenticateWithFingerprint());
    }

    @Test
    public void api29CombinesCredentialModelListAndFingerprint() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is overwritten by reflection so MultiHandler takes its API 29 path; the finally
        // block restores the real value so later tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            MultiHandler check = new MultiHandler(new BiometricContext(context));
            assertEquals(-2, check.canAuthenticate(DEVICE_CREDENTIAL));
            // Adding BIOMETRIC_WEAK makes the answer depend on the keyguard: 11 while the device
            // is not secure, 0 once setIsDeviceSecure(true) runs.
            assertEquals(11, check.canAuthenticate(BIOMETRIC_WEAK | DEVICE_CREDENTIAL));
            ((ShadowKeyguardManager) Shadow.extract(context.getSystemService(KeyguardManager.class)))
                    .setIsDeviceSecure(true);
            assertEquals(0, check.canAuthenticate(BIOMETRIC_WEAK | DEVICE_CREDENTIAL));
            manager.setCanAuthenticate(true);
            // Although the platform manager now reports success, BIOMETRIC_STRONG still gets -1
            // until the model is set to one MultiHandler accepts.
            assertEquals(-1, check.canAuthenticate(BIOMETRIC_STRONG));
            ShadowBuild.setModel("Pixel 4");
            assertEquals(0, check.canAuthenticate(BIOMETRIC_STRONG));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
