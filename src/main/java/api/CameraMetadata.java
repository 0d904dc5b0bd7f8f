/*
 * An interface with no methods. CameraSystem.load returns one, backed by Camera2Metadata.
 */
package api;

public interface CameraMetadata {
}
