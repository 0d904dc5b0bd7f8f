/*
 * Tests whether a string begins with a prefix, optionally ignoring case; a prefix longer than the
 * string gives false.
 */
package text;

public final class StringMatching {
    private StringMatching() {
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
