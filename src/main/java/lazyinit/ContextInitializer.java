package lazyinit;

import android.content.Context;

/** Work bound to a context; kind 9 is the URL launcher's intent resolver, which the launcher only keeps. */
public final class ContextInitializer {
    public ContextInitializer(Context context, int kind) {
    }
}
