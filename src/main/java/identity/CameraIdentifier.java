package identity;

public final class CameraIdentifier {
    public final String value;
    public final int api;

    public CameraIdentifier(String value, int api) {
        this.value = value;
        this.api = api;
    }
}
