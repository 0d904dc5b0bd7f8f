/*
 * Gives read access to the single CameraSystem passed in at construction.
 */
package api;

public final class PipeHandle {
    private final CameraSystem cameras;

    public PipeHandle(CameraSystem cameras) {
        this.cameras = cameras;
    }

    public CameraSystem cameras() {
        return cameras;
    }
}
