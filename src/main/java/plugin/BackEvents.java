package plugin;

import android.window.BackEvent;
import java.util.Arrays;
import java.util.HashMap;

public final class BackEvents {
    /** The event as the engine's back gesture channel takes it; no touch offset when the touch point is unknown. */
    public static HashMap<String, Object> toMap(BackEvent event) {
        HashMap<String, Object> map = new HashMap<>(3);
        float x = event.getTouchX();
        float y = event.getTouchY();
        map.put("touchOffset", Float.isNaN(x) || Float.isNaN(y) ? null : Arrays.asList(x, y));
        map.put("progress", event.getProgress());
        map.put("swipeEdge", event.getSwipeEdge());
        return map;
    }
}
