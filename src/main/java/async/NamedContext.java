/*
 * Carries a name as an immutable value.
 */
package async;

public final class NamedContext {
    public final String name;

    public NamedContext(String name) {
        this.name = name;
    }
}
