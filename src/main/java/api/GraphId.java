/*
 * Wraps a graph id as an immutable int. It has no equals or hashCode, so two instances compare by
 * identity.
 */
package api;

public final class GraphId {
    public final int value;

    public GraphId(int value) {
        this.value = value;
    }
}
