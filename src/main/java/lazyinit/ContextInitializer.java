package lazyinit;

import android.content.Context;

/** Work bound to a context; kind 9 is the URL launcher's intent resolver. */
public final class ContextInitializer {
    public final Context context;
    public final int kind;

    public ContextInitializer(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
