/*
 * Tells whether error-level logging is enabled for the CXCP log tag.
 */
package helpers;

import android.util.Log;

public final class Logging {
    public static boolean isErrorLoggable() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
