package logging;

import encoders.TypedEncoder;

import java.util.HashMap;
import java.util.function.Function;

public final class ProtoEncoderBuilder {
    public final HashMap<Class<?>, TypedEncoder<?>> objectEncoders = new HashMap<>();
    /** Turn a value of the class into a plain one (string, number, boolean) before it is written. */
    public final HashMap<Class<?>, Function<Object, Object>> valueEncoders = new HashMap<>();
    public FallbackEncoder fallback = new FallbackEncoder();

    /** The argument only selects this constructor. */
    public ProtoEncoderBuilder(int unused) {
    }
}
