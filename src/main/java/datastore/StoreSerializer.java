package datastore;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/** Stores a string value as strict UTF-8; bytes that are not UTF-8 are reported as corrupt. */
public final class StoreSerializer {
    public final String defaultValue;

    public StoreSerializer(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object readFrom(byte[] data) throws CharacterCodingException {
        return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString();
    }

    public byte[] writeTo(Object value) {
        return ((String) value).getBytes(StandardCharsets.UTF_8);
    }
}
