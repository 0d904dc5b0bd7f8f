package quirk;

import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;
import java.util.ArrayList;
import java.util.List;

/**
 * A set of quirks. {@link #ALL} holds the device-wide ones and re-reads each rule against
 * android.os.Build on every call, so it follows the device it runs on; other sets are fixed lists.
 */
public class DeviceQuirks {
    public static final DeviceQuirks ALL = new DeviceQuirks(null);

    private final List<?> fixed;

    public DeviceQuirks(List<?> quirks) {
        fixed = quirks;
    }

    public List<?> quirks() {
        if (fixed != null) {
            return fixed;
        }
        List<Object> found = new ArrayList<>();
        if (CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.isEnabled()) {
            found.add(new CrashWhenTakingPhotoWithAutoFlashAEModeQuirk());
        }
        if (IncorrectJpegMetadataQuirk.isEnabled()) {
            found.add(new IncorrectJpegMetadataQuirk());
        }
        if (LowMemoryQuirk.isEnabled()) {
            found.add(new LowMemoryQuirk());
        }
        return found;
    }

    public Object get(Class<?> type) {
        for (Object quirk : quirks()) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    public boolean contains(Class<?> type) {
        return get(type) != null;
    }
}
