/*
 * Holds the first id value, fixed at construction; GraphSession keeps one.
 */
package ids;

public final class IdSource {
    public final int first;

    public IdSource(int first) {
        this.first = first;
    }
}
