/*
 * Puts the prefix before the decimal value, so withPrefix(5, "id") gives id5.
 */
package interop;

public final class IntConcat {
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
