/*
 * Holds the option key string for a use case's session-config unpacker.
 */
package camera;

public final class UseCaseOptions {
    public static final String OPTION_UNPACKER = "camerax.core.useCase.sessionConfigUnpacker";
}
