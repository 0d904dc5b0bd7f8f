/*
 * Holds one Context reference as an immutable value.
 */
package bridge;

import android.content.Context;

public final class ContextRef {
    public final Context context;

    public ContextRef(Context context) {
        this.context = context;
    }
}
