/*
 * Writes one value's fields into a FieldSink and may throw IOException.
 */
package encoders;

import java.io.IOException;

public interface Encoder<T> {
    void encode(T value, FieldSink sink) throws IOException;
}
