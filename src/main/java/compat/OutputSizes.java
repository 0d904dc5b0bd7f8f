/*
 * Pairs a stream configuration map with a SizeFilter, stored unchanged as public fields.
 */
package compat;

import android.hardware.camera2.params.StreamConfigurationMap;
import workaround.SizeFilter;

public final class OutputSizes {
    public final StreamConfigurationMap map;
    public final SizeFilter sizeFilter;

    public OutputSizes(StreamConfigurationMap map, SizeFilter sizeFilter) {
        this.map = map;
        this.sizeFilter = sizeFilter;
    }
}
