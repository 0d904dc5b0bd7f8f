package outputprefix;

import bytes.ByteSequence;
import java.nio.ByteBuffer;

/** Key output prefixes: none, legacy (0x00 + big-endian id) or Tink (0x01 + big-endian id). */
public final class OutputPrefixes {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    public static ByteSequence legacyPrefix(Integer id) {
        return prefix((byte) 0, id);
    }

    public static ByteSequence tinkPrefix(Integer id) {
        return prefix((byte) 1, id);
    }

    private static ByteSequence prefix(byte start, Integer id) {
        return new ByteSequence(ByteBuffer.allocate(5).put(start).putInt(id).array());
    }
}
