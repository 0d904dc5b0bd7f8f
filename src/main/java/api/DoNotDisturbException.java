/*
 * An unchecked exception with a fixed message about camera metadata being unavailable under Do Not
 * Disturb.
 */
package api;

public final class DoNotDisturbException extends RuntimeException {
    public DoNotDisturbException() {
        super("Camera metadata is unavailable while Do Not Disturb is on");
    }
}
