// Stand-in for Flutter's merged helper class a_2: security-failure reporting and an image-available callback.
package io.flutter.plugin.editing;

import android.util.Log;
import java.security.GeneralSecurityException;
import java.util.function.Consumer;

public final class a_2 implements Consumer<Object> {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 23: an image reader has an image; the target node takes it from the reader. */
    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object reader) {
        if (kind == 23) {
            ((Consumer<Object>) target).accept(reader);
        }
    }

    /** Reports a security failure and hands back the exception; callers return null themselves. */
    public static GeneralSecurityException g(String message) {
        Log.e("Security", message);
        return new GeneralSecurityException(message);
    }

    public static GeneralSecurityException j(Object value, String prefix) {
        return g(prefix + value);
    }
}
