/*
 * Names a camera graph's target camera and its session mode, and carries the graph's default
 * listeners.
 */
package api;

import java.util.ArrayList;
import java.util.List;

/** sessionMode: 0 normal, 1 high speed, 2 extension. */
public final class GraphConfig {
    public final String cameraId;
    public final int sessionMode;
    /**
     * The list starts empty. Although the field is final, the list stays mutable, so listeners can
     * be added after construction.
     */
    public final List<GraphListener> defaultListeners = new ArrayList<>();

    public GraphConfig(String cameraId, int sessionMode) {
        this.cameraId = cameraId;
        this.sessionMode = sessionMode;
    }
}
