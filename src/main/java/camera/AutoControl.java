/*
 * Bundles a camera's properties, a flash Behavior and the use-case threads as immutable
 * references. It has no logic.
 */
package camera;

import workaround.Behavior;

public final class AutoControl {
    public final CameraProperties properties;
    public final Behavior flashBehavior;
    public final UseCaseThreads threads;

    public AutoControl(CameraProperties properties, Behavior flashBehavior, UseCaseThreads threads) {
        this.properties = properties;
        this.flashBehavior = flashBehavior;
        this.threads = threads;
    }
}
