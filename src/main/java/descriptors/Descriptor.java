package descriptors;

/** Shape of a serialized value: its kind and the names of its elements. */
public final class Descriptor {
    private final Object kind;
    private final String[] elementNames;

    public Descriptor(Object kind, String... elementNames) {
        this.kind = kind;
        this.elementNames = elementNames;
    }

    public Object kind() {
        return kind;
    }

    public String elementName(int index) {
        return elementNames[index];
    }
}
