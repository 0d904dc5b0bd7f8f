/*
 * Option key strings for the image input format and the capture output format.
 */
package camera;

public final class FormatOptions {
    public static final String INPUT_FORMAT = "camerax.core.imageInput.inputFormat";
    public static final String OUTPUT_FORMAT = "camerax.core.imageCapture.outputFormat";
}
