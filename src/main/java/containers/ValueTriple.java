package containers;

/** Two values and the kind of record they form (9: an HTTP response's status code and body). */
public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final int kind;

    public ValueTriple(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
