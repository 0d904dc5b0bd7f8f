package errors;

import android.util.Log;

/** Reports a failure without throwing; each caller decides what follows (return null or throw). */
public final class Failures {
    public static void report(String message) {
        Log.e("Failures", message);
    }

    public static void failWith(Object value, String prefix) {
        report(prefix + value);
    }
}
