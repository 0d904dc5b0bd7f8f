package workarounds;

import quirk.DeviceQuirks;

/** Workarounds chosen from a camera's quirks; the graph check uses none. */
public final class QuirkWorkarounds {
    public QuirkWorkarounds(DeviceQuirks quirks) {
    }
}
