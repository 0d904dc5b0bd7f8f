/*
 * Encodes any object that JSONObject can wrap as UTF-8 JSON text. Decodes a buffer back to a JSON
 * value and rejects malformed text with IllegalArgumentException.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Messages as UTF-8 JSON text; a null message is a null buffer. */
public final class JsonCodec implements Codec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    @Override
    public ByteBuffer encode(Object message) {
        if (message == null) {
            return null;
        }
        Object json = JSONObject.wrap(message);
        // wrap leaves a String as it is, so quote adds the JSON quotes and escapes; other wrapped
        // values print as JSON through valueOf.
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        // Reading through a duplicate leaves the caller's buffer position unchanged.
        message.duplicate().get(bytes);
        try {
            Object value = new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
            // A JSON null literal comes back as Java null, not as JSONObject.NULL.
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
