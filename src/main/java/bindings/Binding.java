/*
 * Pairs an app object and a camera object with integer flags. All three are stored as given.
 */
package bindings;

public final class Binding {
    public final Object app;
    public final Object camera;
    public final int flags;

    public Binding(Object app, Object camera, int flags) {
        this.app = app;
        this.camera = camera;
        this.flags = flags;
    }
}
