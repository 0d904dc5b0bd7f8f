/*
 * Holds the camera properties, auto control and threads for torch handling; FlashControl takes an
 * instance of it.
 */
package camera;

public final class TorchControl {
    public final CameraProperties properties;
    public final AutoControl autoControl;
    public final UseCaseThreads threads;

    public TorchControl(CameraProperties properties, AutoControl autoControl, UseCaseThreads threads) {
        this.properties = properties;
        this.autoControl = autoControl;
        this.threads = threads;
    }
}
