/*
 * Writes values as JSON through an Android JsonWriter. add(value) first swaps a value for its
 * value encoder's result, writes null, numbers, booleans and text directly, and wraps any other
 * object in braces while its class's object encoder, or the fallback, writes fields back through
 * add(name, number, value). That field method writes the name and then the value through
 * add(value), so nested objects recurse.
 */
package jsonencoding;

import android.util.JsonWriter;

import encoders.FieldSink;
import encoders.TypedEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.function.Function;

import logging.FallbackEncoder;

/** JSON output: objects through their encoders, null fields written or left out. */
public final class JsonWriterContext implements FieldSink {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, TypedEncoder<?>> objectEncoders;
    private final Map<Class<?>, Function<Object, Object>> valueEncoders;
    private final FallbackEncoder fallback;
    private final boolean ignoreNulls;

    public JsonWriterContext(Writer writer, Map<Class<?>, TypedEncoder<?>> objectEncoders,
            Map<Class<?>, Function<Object, Object>> valueEncoders, FallbackEncoder fallback, boolean ignoreNulls) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNulls = ignoreNulls;
    }

    /** Writes one whole value. */
    @SuppressWarnings("unchecked")
    public JsonWriterContext add(Object value) throws IOException {
        // Both lookups use the exact class, so a subclass doesn't pick up its parent's encoder.
        Function<Object, Object> valueEncoder = value == null ? null : valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            value = valueEncoder.apply(value);
        }
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        } else {
            TypedEncoder<Object> encoder = (TypedEncoder<Object>) objectEncoders.get(value.getClass());
            jsonWriter.beginObject();
            (encoder != null ? encoder : fallback).encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    @Override
    public FieldSink add(String name, int number, Object value) throws IOException {
        // The null check uses the raw value: with ignoreNulls, a null field writes nothing at all,
        // while without it the field is written as name: null.
        if (value != null || !ignoreNulls) {
            jsonWriter.name(name);
            add(value);
        }
        return this;
    }

    public void close() throws IOException {
        // Only flushes; the writer is left open.
        jsonWriter.flush();
    }
}
