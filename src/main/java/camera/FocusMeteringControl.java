/*
 * Bundles the camera properties, a region Behavior, auto control, threads and request settings for
 * focus and metering; the constructor stores each unchanged for reading through public fields.
 */
package camera;

import compat.RequestSettings;
import workaround.Behavior;

public final class FocusMeteringControl {
    public final CameraProperties properties;
    public final Behavior regionBehavior;
    public final AutoControl autoControl;
    public final UseCaseThreads threads;
    public final RequestSettings settings;

    public FocusMeteringControl(CameraProperties properties, Behavior regionBehavior, AutoControl autoControl, UseCaseThreads threads, RequestSettings settings) {
        this.properties = properties;
        this.regionBehavior = regionBehavior;
        this.autoControl = autoControl;
        this.threads = threads;
        this.settings = settings;
    }
}
