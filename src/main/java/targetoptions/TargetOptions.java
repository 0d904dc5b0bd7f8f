/*
 * Defines one public string constant used as the option key for a target name.
 */
package targetoptions;

public final class TargetOptions {
    public static final String TARGET_NAME = "camerax.core.target.name";
}
