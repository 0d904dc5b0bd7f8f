/*
 * Holds one table from class to field encoder and copies it into the configuration of either
 * output. A LogPayload writes source, timeMs and event as fields 1 to 3. A BatchEvent writes its
 * component's two session factories as fields 1 and 2. initialize must run before instance is
 * read.
 */
package logging;

import encoders.TypedEncoder;

import java.util.HashMap;

import jsonencoding.JsonConfig;

/** The object encoders of the log payload, for both the JSON and the protocol buffer output. */
public final class EncoderRegistry {
    public static EncoderRegistry instance;

    private final HashMap<Class<?>, TypedEncoder<?>> encoders = new HashMap<>();

    private EncoderRegistry() {
        TypedEncoder<LogPayload> payload = (value, sink) -> sink.add("source", 1, value.source).add("timeMs", 2, value.timeMs)
                .add("event", 3, value.event);
        TypedEncoder<BatchEvent> event = (value, sink) -> sink.add("json", 1, value.component.standardSessionFactory)
                .add("legacy", 2, value.component.legacySessionFactory);
        encoders.put(LogPayload.class, payload);
        encoders.put(BatchEvent.class, event);
    }

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new EncoderRegistry();
        }
    }

    public void configure(JsonConfig config) {
        // putAll overwrites any entries the config already has for these classes.
        config.objectEncoders.putAll(encoders);
    }

    public void configure(ProtoEncoderBuilder builder) {
        builder.objectEncoders.putAll(encoders);
    }
}
