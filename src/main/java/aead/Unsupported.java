/*
 * raise always throws UnsupportedOperationException and never returns normally.
 */
package aead;

public final class Unsupported {
    public static void raise() {
        throw new UnsupportedOperationException("Custom image reader providers are not supported");
    }
}
