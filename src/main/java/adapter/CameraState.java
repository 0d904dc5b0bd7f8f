/*
 * An empty, non-final base type. CameraStateObserver extends it, and CameraControlAdapter stores
 * one.
 */
package adapter;

public class CameraState {
}
