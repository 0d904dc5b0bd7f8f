package serialization;

import java.util.Objects;

/** Registry key: the encoded form's class and the decoder's object identifier. */
public final class DecoderIndex {
    public final Class<?> type;
    public final Object objectIdentifier;

    public DecoderIndex(Class<?> type, Object objectIdentifier) {
        this.type = type;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DecoderIndex && ((DecoderIndex) o).type == type
                && Objects.equals(((DecoderIndex) o).objectIdentifier, objectIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, objectIdentifier);
    }

    @Override
    public String toString() {
        return type.getSimpleName() + ", " + objectIdentifier;
    }
}
