package serialization;

public class KeyDecoder {
    public final String objectIdentifier;

    public KeyDecoder(String objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }
}
