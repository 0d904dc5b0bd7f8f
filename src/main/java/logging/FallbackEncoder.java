package logging;

import encoders.EncodeException;
import encoders.FieldSink;
import encoders.TypedEncoder;

/** Used for objects whose class has no encoder: rejects them. */
public final class FallbackEncoder implements TypedEncoder<Object> {
    @Override
    public void encode(Object value, FieldSink sink) {
        throw new EncodeException("No encoder for " + value.getClass());
    }
}
