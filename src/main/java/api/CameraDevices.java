/*
 * An interface with no methods.
 */
package api;

public interface CameraDevices {
}
