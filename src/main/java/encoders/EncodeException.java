/*
 * An unchecked exception for encoding failures, carrying only a message.
 */
package encoders;

public final class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }
}
