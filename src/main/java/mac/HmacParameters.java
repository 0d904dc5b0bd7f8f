/*
 * Holds an HMAC key's size in bytes and its output variant; every variant except NO_PREFIX has an
 * id requirement.
 */
package mac;

public final class HmacParameters {
    public final int keySizeBytes;
    public final HmacVariant variant;

    public HmacParameters(int keySizeBytes, HmacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != HmacVariant.NO_PREFIX;
    }
}
