package prefstore;

import codec.ListCodec;
import java.io.IOException;
import java.util.Set;

/** Which stored entries the preferences API sees, and how a stored value reads back. */
public final class PreferenceValues {
    // Stored-value prefixes (data, shared with the writers in MultiHandler).
    static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    static final String JSON_LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!";
    static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";

    private PreferenceValues() {
    }

    /**
     * A key is seen when the allow-list (if any) holds it and its value is one this API reads:
     * boolean, int/long or string (doubles and lists are strings). Null passes; string sets and
     * floats written by other code do not.
     */
    public static boolean isAllowed(String key, Object value, Set allowList) {
        if (allowList != null && !allowList.contains(key)) {
            return false;
        }
        return value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Integer;
    }

    /**
     * A prefixed double reads back as Double, a codec list as List (null when it cannot be
     * decoded), a JSON-encoded list stays the raw string; anything else is returned as is.
     */
    public static Object decode(Object value, ListCodec codec) {
        if (value instanceof String) {
            String s = (String) value;
            if (s.startsWith(JSON_LIST_PREFIX)) {
                return s;
            }
            if (s.startsWith(LIST_PREFIX)) {
                try {
                    return codec.decode(s.substring(LIST_PREFIX.length()));
                } catch (IOException | IllegalArgumentException e) {
                    return null;
                }
            }
            if (s.startsWith(DOUBLE_PREFIX)) {
                return Double.valueOf(s.substring(DOUBLE_PREFIX.length()));
            }
        }
        return value;
    }
}
