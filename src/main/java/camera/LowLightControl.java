/*
 * Pairs a FlashControl with the use-case threads; the constructor only stores both.
 */
package camera;

public final class LowLightControl {
    public final FlashControl flash;
    public final UseCaseThreads threads;

    public LowLightControl(FlashControl flash, UseCaseThreads threads) {
        this.flash = flash;
        this.threads = threads;
    }
}
