package containers;

/** Two values; kind 9 is an HTTP response's status code and body. */
public final class ValueTriple {
    public final Object first;
    public final Object second;

    public ValueTriple(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
    }
}
