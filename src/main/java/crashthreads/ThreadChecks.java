package crashthreads;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Blocking work such as network calls must not run on the main thread. */
    public static void checkBackgroundThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Must not be called on a main thread, was called on "
                    + Thread.currentThread().getName() + ".");
        }
    }
}
