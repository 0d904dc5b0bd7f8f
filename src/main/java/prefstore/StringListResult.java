package prefstore;

/** How a stored string list is encoded; the raw value is given only for the JSON form. */
public final class StringListResult {
    public final String jsonEncodedValue;
    public final StringListEncoding type;

    public StringListResult(String jsonEncodedValue, StringListEncoding type) {
        this.jsonEncodedValue = jsonEncodedValue;
        this.type = type;
    }
}
