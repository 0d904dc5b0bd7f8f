/*
 * Immutable sizes and prefix variant of an AES-EAX key.
 */
package aead;

public final class EaxParameters {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final Variant variant;

    /**
     * ivSize and tagSize arrive boxed and are unboxed on assignment, so a null for either throws
     * NullPointerException.
     */
    public EaxParameters(int keySize, Integer ivSize, Integer tagSize, Variant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
