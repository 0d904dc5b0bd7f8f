package jsonencoding;

import encoders.TypedEncoder;

import java.util.HashMap;
import java.util.function.Function;

import logging.FallbackEncoder;

public final class JsonConfig {
    public final HashMap<Class<?>, TypedEncoder<?>> objectEncoders = new HashMap<>();
    /** Turn a value of the class into a plain one (string, number, boolean) before it is written. */
    public final HashMap<Class<?>, Function<Object, Object>> valueEncoders = new HashMap<>();
    public FallbackEncoder fallbackEncoder = new FallbackEncoder();
    public boolean ignoreNulls;
}
