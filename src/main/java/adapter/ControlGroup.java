/*
 * Groups a camera's settings, zoom and torch controls with its state listener into one immutable
 * value. CameraInfoAdapter holds this value as its controls field. Beyond storing the four
 * references, it has no behaviour.
 */
package adapter;

import camera.SettingsControl;
import camera.StateListener;
import camera.TorchControl;
import camera.ZoomControl;

public final class ControlGroup {
    public final SettingsControl settings;
    public final ZoomControl zoom;
    public final TorchControl torch;
    public final StateListener stateListener;

    public ControlGroup(SettingsControl settings, ZoomControl zoom, TorchControl torch, StateListener stateListener) {
        this.settings = settings;
        this.zoom = zoom;
        this.torch = torch;
        this.stateListener = stateListener;
    }
}
