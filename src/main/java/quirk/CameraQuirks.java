/*
 * Builds a QuirkSet from three camera quirks, adding a new instance of each quirk whose static
 * isEnabled check passes. The list is rebuilt on every call, so repeated calls return distinct
 * sets that reflect the current check results.
 */
package quirk;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import api.CameraMetadata;
import compat.OutputSizes;
import java.util.ArrayList;
import java.util.List;
import usecase.QuirkSet;

public final class CameraQuirks {
    public final CameraMetadata metadata;
    public final OutputSizes outputSizes;

    public CameraQuirks(CameraMetadata metadata, OutputSizes outputSizes) {
        this.metadata = metadata;
        this.outputSizes = outputSizes;
    }

    /** The camera quirks whose rules hold on this device. */
    public QuirkSet quirks() {
        // The order is fixed: autofocus-region flip, then auto-flash capture failure, then torch
        // flash; a set holds zero to three entries.
        List<Object> found = new ArrayList<>();
        if (AfRegionFlipHorizontallyQuirk.isEnabled()) {
            found.add(new AfRegionFlipHorizontallyQuirk());
        }
        if (ImageCaptureFailWithAutoFlashQuirk.isEnabled()) {
            found.add(new ImageCaptureFailWithAutoFlashQuirk());
        }
        if (TorchFlashRequiredFor3aUpdateQuirk.isEnabled()) {
            found.add(new TorchFlashRequiredFor3aUpdateQuirk());
        }
        return new QuirkSet(found);
    }
}
