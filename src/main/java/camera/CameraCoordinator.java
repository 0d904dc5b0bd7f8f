/*
 * An interface with no methods.
 */
package camera;

public interface CameraCoordinator {
}
