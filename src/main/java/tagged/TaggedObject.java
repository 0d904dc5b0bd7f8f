package tagged;

/** A placeholder object, present or not (tag 26: fingerprint service holder, 6: engine options). */
public final class TaggedObject {
    public TaggedObject(int tag) {
    }
}
