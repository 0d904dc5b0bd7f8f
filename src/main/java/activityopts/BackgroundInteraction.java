package activityopts;

import android.app.ActivityOptions;
import android.util.Log;

/** API 36: whether touches outside a partial custom tab reach the app behind it. */
public final class BackgroundInteraction {
    private BackgroundInteraction() {
    }

    public static void setAllowed(ActivityOptions options, boolean allowed) {
        try {
            // Called by name: the method is newer than the platform this compiles against.
            ActivityOptions.class.getMethod("setAllowPassThroughOnTouchOutside", boolean.class).invoke(options, allowed);
        } catch (ReflectiveOperationException e) {
            Log.w("BackgroundInteraction", "setAllowPassThroughOnTouchOutside unavailable", e);
        }
    }
}
