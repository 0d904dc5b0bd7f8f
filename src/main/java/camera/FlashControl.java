/*
 * Groups the camera properties, auto control, use-case threads, torch control and a torch Behavior
 * that flash handling works with; the constructor only stores them.
 */
package camera;

import workaround.Behavior;

public final class FlashControl {
    public final CameraProperties properties;
    public final AutoControl autoControl;
    public final UseCaseThreads threads;
    public final TorchControl torch;
    public final Behavior torchBehavior;

    public FlashControl(CameraProperties properties, AutoControl autoControl, UseCaseThreads threads, TorchControl torch, Behavior torchBehavior) {
        this.properties = properties;
        this.autoControl = autoControl;
        this.threads = threads;
        this.torch = torch;
        this.torchBehavior = torchBehavior;
    }
}
