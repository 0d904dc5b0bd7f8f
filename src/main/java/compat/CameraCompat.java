package compat;

import quirk.DeviceQuirks;

/** A camera's compatibility layer: the quirks that apply to it. */
public final class CameraCompat {
    private final DeviceQuirks quirks;

    public CameraCompat(DeviceQuirks quirks) {
        this.quirks = quirks;
    }

    public DeviceQuirks getQuirks() {
        return quirks;
    }
}
