/*
 * Keeps use-case options in a plain HashMap keyed by string.
 */
package camera;

import android.graphics.ImageFormat;
import java.util.HashMap;

/** Options of an image capture use case, read by key with a fallback. */
public final class CaptureConfig {
    public static final String BUFFER_FORMAT = "camerax.core.imageCapture.bufferFormat";
    public static final String READER_PROVIDER = "camerax.core.imageCapture.imageReaderProxyProvider";

    public final HashMap<String, Object> options = new HashMap<>();

    public Object retrieveOption(String key, Object fallback) {
        // Uses containsKey rather than a null check, so a key stored with a null value returns
        // null instead of the fallback.
        return options.containsKey(key) ? options.get(key) : fallback;
    }

    public int getInputFormat() {
        // Falls back to JPEG when the key is unset. A non-Integer value throws ClassCastException,
        // and a stored null throws NullPointerException on unboxing.
        return (Integer) retrieveOption(FormatOptions.INPUT_FORMAT, ImageFormat.JPEG);
    }
}
