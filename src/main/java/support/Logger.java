package support;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static boolean isWarnLoggable() {
        return Log.isLoggable("CXCP", Log.WARN);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
