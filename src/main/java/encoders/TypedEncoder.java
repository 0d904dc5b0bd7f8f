package encoders;

/** The encoder registered for one class of objects. */
public interface TypedEncoder<T> extends Encoder<T> {
}
