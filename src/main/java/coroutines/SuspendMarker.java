/*
 * A single-constant enum whose one value serves as an identity-compared marker.
 */
package coroutines;

public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
