package support;

import android.content.Context;

/** The application context, set once at start for code that runs without one of its own. */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }
}
