/*
 * Gathers the control objects of one camera into one immutable holder, together with the
 * properties, threads, coordinator and usage tracker they share. It has no behaviour: the
 * constructor sets each public final field once, and whoever holds the adapter reads the fields
 * directly. ControlGroup holds some of the same control types.
 */
package adapter;

import camera.CameraProperties;
import camera.FlashControl;
import camera.FocusMeteringControl;
import camera.LowLightControl;
import camera.SettingsControl;
import camera.StateListener;
import camera.TorchControl;
import camera.UsageTracker;
import camera.UseCaseCoordinator;
import camera.UseCaseThreads;
import camera.ZoomControl;
import shared.ExposureControl;

public final class CameraControlAdapter {
    public final CameraProperties properties;
    public final ZoomControl zoom;
    public final FlashControl flash;
    public final FocusMeteringControl focusMetering;
    public final LowLightControl lowLight;
    public final TorchControl torch;
    public final StateListener stateListener;
    public final SettingsControl settings;
    /**
     * Typed as the CameraState base class, so a CameraStateObserver can be passed here.
     */
    public final CameraState state;
    public final ExposureControl exposure;
    public final UseCaseCoordinator coordinator;
    public final UseCaseThreads threads;
    public final UsageTracker usage;

    /**
     * Stores thirteen references in parameter order without validation. A null for any of them is
     * kept as null.
     */
    public CameraControlAdapter(CameraProperties properties, ZoomControl zoom, FlashControl flash, FocusMeteringControl focusMetering, LowLightControl lowLight, TorchControl torch, StateListener stateListener, SettingsControl settings, CameraState state, ExposureControl exposure, UseCaseCoordinator coordinator, UseCaseThreads threads, UsageTracker usage) {
        this.properties = properties;
        this.zoom = zoom;
        this.flash = flash;
        this.focusMetering = focusMetering;
        this.lowLight = lowLight;
        this.torch = torch;
        this.stateListener = stateListener;
        this.settings = settings;
        this.state = state;
        this.exposure = exposure;
        this.coordinator = coordinator;
        this.threads = threads;
        this.usage = usage;
    }
}
