package serialization;

/** A serialized key; the storage handler also uses one as the token of a call, finished once. */
public final class EncodedKey {
    public boolean finished;
}
