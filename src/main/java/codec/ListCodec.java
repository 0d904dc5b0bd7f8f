/*
 * Round-trips a list through Base64 text. encode keeps each non-null item only by its toString, so
 * decode yields strings and nulls and never the original element types.
 */
package codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Encodes a string list as Base64 of (count, then per item its UTF-8 length or -1 for null, and bytes). */
public final class ListCodec {
    public String encode(List list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Example: ["ab", null] writes a count of 2, a length of 2, the bytes 'a' and 'b', then
        // -1, which makes 14 bytes before Base64.
        out.writeInt(list.size());
        for (Object item : list) {
            if (item == null) {
                out.writeInt(-1);
            } else {
                byte[] b = item.toString().getBytes(StandardCharsets.UTF_8);
                out.writeInt(b.length);
                out.write(b);
            }
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** Throws IOException for truncated data and IllegalArgumentException for bad Base64. */
    public List decode(String encoded) throws IOException {
        byte[] data = Base64.getDecoder().decode(encoded);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        int count = in.readInt();
        // Each item needs at least four length bytes, so a count above the data length cannot be
        // valid; the check also keeps a huge count from sizing the ArrayList.
        if (count < 0 || count > data.length) {
            throw new IOException("Bad list size " + count);
        }
        ArrayList list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int length = in.readInt();
            // Any negative length decodes as null, not only -1.
            if (length < 0) {
                list.add(null);
            } else {
                byte[] b = new byte[length];
                // readFully throws EOFException, an IOException, when fewer than length bytes
                // remain.
                in.readFully(b);
                list.add(new String(b, StandardCharsets.UTF_8));
            }
        }
        return list;
    }
}
