/*
 * Defines one public string constant used as the key for an IO-executor option.
 */
package targetoptions;

public final class IoOptions {
    public static final String IO_EXECUTOR = "camerax.core.io.ioExecutor";
}
