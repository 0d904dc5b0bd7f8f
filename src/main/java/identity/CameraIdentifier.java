package identity;

/** A camera's id for one camera API; the graph check needs neither. */
public final class CameraIdentifier {
    public CameraIdentifier(String value, int api) {
    }
}
