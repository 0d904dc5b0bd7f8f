/*
 * Declares the typed reads and writes of a preferences file, one pair of calls per value type.
 * Bulk calls read, list or remove keys filtered by an allow-list, and every call names its file
 * through the options argument.
 */
package prefstore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The preferences calls that the app's settings layer makes; PreferencesOptions picks the file. */
public interface PreferencesApi {
    void setString(String key, String value, PreferencesOptions options);

    void saveString(String key, String value, PreferencesOptions options);

    void setBoolean(String key, boolean value, PreferencesOptions options);

    void setLong(String key, long value, PreferencesOptions options);

    void setDouble(String key, double value, PreferencesOptions options);

    /**
     * Only setStringList declares IOException, so its callers must handle it.
     */
    void setStringList(String key, List value, PreferencesOptions options) throws IOException;

    String getString(String key, PreferencesOptions options);

    Boolean getBoolean(String key, PreferencesOptions options);

    Long getLong(String key, PreferencesOptions options);

    Double getDouble(String key, PreferencesOptions options);

    ArrayList getStringList(String key, PreferencesOptions options);

    /**
     * Reports how a stored list is encoded, as a StringListResult, rather than returning the list.
     */
    StringListResult getEncodedValue(String key, PreferencesOptions options);

    Map getAllMapped(List allowList, PreferencesOptions options);

    List getFilteredKeys(List allowList, PreferencesOptions options);

    void removeKeys(List allowList, PreferencesOptions options);
}
