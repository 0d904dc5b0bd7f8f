/*
 * Holds the byte sizes of a CMAC key and its tag, plus the output variant; every variant except
 * NO_PREFIX has an id requirement.
 */
package mac;

public final class CmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final CmacVariant variant;

    public CmacParameters(int keySizeBytes, int tagSizeBytes, CmacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != CmacVariant.NO_PREFIX;
    }
}
