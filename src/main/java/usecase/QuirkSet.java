package usecase;

import java.util.List;
import quirk.DeviceQuirks;

/** The quirks of one camera. */
public final class QuirkSet extends DeviceQuirks {
    public QuirkSet(List<?> quirks) {
        super(quirks);
    }
}
