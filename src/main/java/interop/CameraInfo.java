/*
 * An interface that declares no methods, used as a type.
 */
package interop;

public interface CameraInfo {
}
