/*
 * Writes objects in the protocol buffer wire format. add first passes a value through its class's
 * value encoder, then writes a tag followed by either a varint or a length-prefixed body. Object
 * bodies come from a nested ProtoEncoder that shares the same tables, so nested objects recurse,
 * and classes without an object encoder go to the fallback.
 */
package logging;

import encoders.FieldSink;
import encoders.TypedEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Function;

/** Protocol buffer output: null fields are left out, booleans and integers are varints, the rest length-delimited. */
public final class ProtoEncoder implements FieldSink {
    private final OutputStream out;
    private final Map<Class<?>, TypedEncoder<?>> objectEncoders;
    private final Map<Class<?>, Function<Object, Object>> valueEncoders;
    private final FallbackEncoder fallback;

    public ProtoEncoder(OutputStream out, Map<Class<?>, TypedEncoder<?>> objectEncoders,
            Map<Class<?>, Function<Object, Object>> valueEncoders, FallbackEncoder fallback) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FieldSink add(String name, int number, Object value) throws IOException {
        Function<Object, Object> valueEncoder = value == null ? null : valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            value = valueEncoder.apply(value);
        }
        if (value == null) {
            return this;
        }
        if (value instanceof Boolean || value instanceof Integer || value instanceof Long) {
            // The tag is the field number shifted left three, with wire type 0; field 2 gives
            // 0x10.
            varint((long) number << 3);
            // Negative numbers are sign-extended to long, so they take ten bytes.
            varint(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
            return this;
        }
        byte[] bytes;
        if (value instanceof CharSequence) {
            bytes = value.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            // The body is buffered because its length must be written before it.
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            TypedEncoder<Object> encoder = (TypedEncoder<Object>) objectEncoders.get(value.getClass());
            (encoder != null ? encoder : fallback).encode(value, new ProtoEncoder(nested, objectEncoders, valueEncoders, fallback));
            bytes = nested.toByteArray();
        }
        // Wire type 2 goes in the low bits: field 3 gives tag 26.
        varint((long) number << 3 | 2);
        varint(bytes.length);
        out.write(bytes);
        return this;
    }

    private void varint(long value) throws IOException {
        // Each byte holds seven bits, low group first, with the high bit set on all but the last;
        // 300 writes 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
