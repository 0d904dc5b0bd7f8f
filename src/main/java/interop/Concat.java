/*
 * Joins three strings in order; a null one appears as the text null.
 */
package interop;

public final class Concat {
    public static String three(String a, String b, String c) {
        return a + b + c;
    }
}
