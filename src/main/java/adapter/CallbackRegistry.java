/*
 * An empty holder type. CameraAdapter and CameraInfoAdapter each carry one.
 */
package adapter;

public final class CallbackRegistry {
}
