/*
 * An empty final class. CameraInfoAdapter holds an instance of it.
 */
package camera;

public final class CameraEvents {
}
