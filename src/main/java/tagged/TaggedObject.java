package tagged;

/** A placeholder object told apart only by its tag (26: fingerprint service holder, 6: engine options). */
public final class TaggedObject {
    public final int tag;

    public TaggedObject(int tag) {
        this.tag = tag;
    }
}
