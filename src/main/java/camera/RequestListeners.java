/*
 * Type with no members, passed to the controls that take request listeners.
 */
package camera;

public final class RequestListeners {
}
