package serialization;

/** Serialized parameters; decoders are registered per this class and an object identifier. */
public final class EncodedParams {
}
