/*
 * Wraps an Android Context; instances come only from FACTORY, because the constructor is private.
 */
package camera;

import android.content.Context;

public final class DeviceProfile {
    public interface Factory {
        DeviceProfile create(Context context);
    }

    public static final Factory FACTORY = DeviceProfile::new;

    public final Context context;

    private DeviceProfile(Context context) {
        this.context = context;
    }
}
