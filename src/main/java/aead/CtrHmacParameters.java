/*
 * Describes an AES-CTR plus HMAC key by its two key sizes and its output-prefix variant.
 */
package aead;

public final class CtrHmacParameters {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final Variant variant;

    public CtrHmacParameters(int aesKeySize, int hmacKeySize, Variant variant) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.variant = variant;
    }

    /**
     * False only for NO_PREFIX. TINK and CRUNCHY therefore both give true.
     */
    public boolean hasIdRequirement() {
        return variant != Variant.NO_PREFIX;
    }
}
