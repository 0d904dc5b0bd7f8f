/*
 * A non-final class that declares no members, so it can be subclassed.
 */
package transport;

public class EventStore {
}
