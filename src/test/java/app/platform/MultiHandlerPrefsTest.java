/*
 * Checks MultiHandler as a shared-preferences store. Typed values go to a named file, and string
 * lists are encoded through ListCodec and told apart from plain strings. Reads, filtering and
 * removal depend on an allow list and on value types. The raw SharedPreferences of the same file
 * plants values of other types and shows what the store leaves behind.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefstore.PreferencesOptions;
import prefstore.StringListEncoding;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerPrefsTest {
    /**
     * The store treats this string as the prefix that marks an encoded list; appending "!" and
     * JSON gives the JSON list form.
     */
    static final String LIST = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    final Context context = RuntimeEnvironment.getApplication();
    final MultiHandler store = new MultiHandler(null, context, new codec.ListCodec(), 0);
    final PreferencesOptions file = new PreferencesOptions("f");
    final SharedPreferences raw = context.getSharedPreferences("f", 0);

    @Test
    public void valuesRoundTripInTheChosenFile() throws Exception {
        store.setBoolean("b", false, file);
        // 2^40 does not fit in an int, so this checks that a long survives the round trip.
        store.setLong("l", 1L << 40, file);
        store.setDouble("d", 2.5, file);
        store.setStringList("list", List.of("a", "", "é"), file);
        raw.edit().putInt("i", 7).apply();
        assertEquals(false, store.getBoolean("b", file));
        assertEquals(Long.valueOf(1L << 40), store.getLong("l", file));
        // An int written directly to the file is read back widened to Long.
        assertEquals(Long.valueOf(7), store.getLong("i", file));
        assertEquals(2.5, store.getDouble("d", file), 0);
        assertEquals(List.of("a", "", "é"), store.getStringList("list", file));

        // A null file name falls back to the package's default preferences file, so the value is
        // absent from file "f".
        store.setString("s", "v", new PreferencesOptions(null));
        assertEquals("v", context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getString("s", null));
        assertNull(store.getString("s", file));
    }

    @Test
    public void listEncodingsAreToldApart() throws Exception {
        store.saveString("json", LIST + "![\"x\"]", file);
        store.setStringList("platform", List.of("x"), file);
        store.setString("plain", "x", file);
        // The prefix followed by text that is not a valid list gives null from getStringList, as
        // does the JSON list form.
        store.setString("broken", LIST + "%%", file);
        assertEquals(LIST + "![\"x\"]", store.getEncodedValue("json", file).jsonEncodedValue);
        assertEquals(StringListEncoding.PLATFORM_ENCODED, store.getEncodedValue("platform", file).type);
        assertEquals(StringListEncoding.UNEXPECTED_STRING, store.getEncodedValue("plain", file).type);
        assertNull(store.getStringList("json", file));
        assertNull(store.getStringList("broken", file));
    }

    @Test
    public void allowListAndValueTypesDecideWhatIsSeenAndRemoved() throws Exception {
        store.setDouble("d", -1.0, file);
        store.setStringList("list", List.of("p"), file);
        store.saveString("json", LIST + "![]", file);
        store.setBoolean("b", true, file);
        raw.edit().putStringSet("set", Set.of("z")).putFloat("float", 1f).apply();
        // Without an allow list, only values of the store's own types come back; the raw string
        // set and the float are left out.
        assertEquals(Map.of("d", -1.0, "list", List.of("p"), "json", LIST + "![]", "b", true), store.getAllMapped(null, file));
        // With an allow list a key must be listed and of a supported type, so set is excluded even
        // though it is listed.
        assertEquals(Map.of("b", true), store.getAllMapped(List.of("b", "set"), file));
        // float has an unsupported type and x is absent, leaving only d.
        assertEquals(List.of("d"), store.getFilteredKeys(List.of("d", "float", "x"), file));

        // Removal with an allow list deletes only keys of the store's types, so d goes and set
        // stays.
        store.removeKeys(List.of("d", "set"), file);
        assertEquals(Set.of("list", "json", "b", "set", "float"), raw.getAll().keySet());
        // A null list removes every key of the store's types, leaving the planted set and float.
        store.removeKeys(null, file);
        assertEquals(Set.of("set", "float"), raw.getAll().keySet());
    }
}
