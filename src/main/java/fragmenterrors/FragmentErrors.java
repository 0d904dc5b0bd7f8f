/*
 * Always throws an IllegalStateException whose message is the prefix followed by the fragment.
 */
package fragmenterrors;

public final class FragmentErrors {
    public static void duplicate(Object fragment, String prefix) {
        throw new IllegalStateException(prefix + fragment);
    }
}
