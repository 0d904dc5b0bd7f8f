package serialization;

public class ParamsDecoder {
    public final String objectIdentifier;

    public ParamsDecoder(String objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }
}
