/*
 * Interface with no methods, so implementers take on no obligations.
 */
package camerastate;

public interface StateObserver {
}
