/*
 * Bundles the read-side objects of one camera into a single immutable holder, passed as one unit.
 * The constructor only stores references, and callers read the public fields directly.
 */
package adapter;

import bindings.Binding;
import camera.CameraEvents;
import camera.CameraProperties;
import camera.FocusMeteringControl;
import capture.CaptureLimits;
import compat.OutputSizes;
import quirk.CameraQuirks;
import support.CameraConfig;
import usecase.CaptureOptions;

public final class CameraInfoAdapter {
    public final CameraProperties properties;
    public final CameraConfig config;
    public final CallbackRegistry callbacks;
    /**
     * This adapter reaches the settings, zoom, torch and state-listener objects only through this
     * group, not as separate fields.
     */
    public final ControlGroup controls;
    public final CameraEvents events;
    public final FocusMeteringControl focusMetering;
    public final CameraQuirks quirks;
    public final CaptureOptions options;
    public final OutputSizes outputSizes;
    public final CaptureLimits limits;
    /**
     * Pairs an app object with a camera object, plus flags.
     */
    public final Binding binding;

    /**
     * Eleven references, stored without checks. callbacks has the CallbackRegistry type that
     * CameraAdapter also holds, and focusMetering has the FocusMeteringControl type that
     * CameraControlAdapter also holds.
     */
    public CameraInfoAdapter(CameraProperties properties, CameraConfig config, CallbackRegistry callbacks, ControlGroup controls, CameraEvents events, FocusMeteringControl focusMetering, CameraQuirks quirks, CaptureOptions options, OutputSizes outputSizes, CaptureLimits limits, Binding binding) {
        this.properties = properties;
        this.config = config;
        this.callbacks = callbacks;
        this.controls = controls;
        this.events = events;
        this.focusMetering = focusMetering;
        this.quirks = quirks;
        this.options = options;
        this.outputSizes = outputSizes;
        this.limits = limits;
        this.binding = binding;
    }
}
