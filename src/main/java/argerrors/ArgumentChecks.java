/*
 * reject always throws IllegalArgumentException with the given message and never returns normally.
 */
package argerrors;

public final class ArgumentChecks {
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }
}
