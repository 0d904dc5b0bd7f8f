/*
 * Pairs a camera id with its quirk set as an immutable value. Both references are stored as given.
 */
package adapter;

import usecase.QuirkSet;

public final class CameraQuirkInfo {
    public final String cameraId;
    public final QuirkSet quirks;

    public CameraQuirkInfo(String cameraId, QuirkSet quirks) {
        this.cameraId = cameraId;
        this.quirks = quirks;
    }
}
