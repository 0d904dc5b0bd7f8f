package workarounds;

import quirk.DeviceQuirks;

public final class QuirkWorkarounds {
    public final DeviceQuirks quirks;

    public QuirkWorkarounds(DeviceQuirks quirks) {
        this.quirks = quirks;
    }
}
