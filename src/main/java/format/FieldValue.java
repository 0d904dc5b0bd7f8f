package format;

/** Value of one named field. */
public final class FieldValue {
    public final Object value;

    public FieldValue(Object value) {
        this.value = value;
    }
}
