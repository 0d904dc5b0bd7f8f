package aessiv;

public final class SivParameters {
    public final int keySizeBytes;
    public final SivVariant variant;

    public SivParameters(int keySizeBytes, SivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Only keys without an output prefix go without an id. */
    public boolean hasIdRequirement() {
        return variant != SivVariant.NO_PREFIX;
    }
}
