package serialization;

import java.util.HashMap;

public final class CodecRegistry {
    public final HashMap<Object, Object> keyEncoders = new HashMap<>();
    public final HashMap<Object, Object> paramsDecoders = new HashMap<>();
    public final HashMap<Object, Object> paramsEncoders = new HashMap<>();
    public final HashMap<Object, Object> keyDecoders = new HashMap<>();
}
