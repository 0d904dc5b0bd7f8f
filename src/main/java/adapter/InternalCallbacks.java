/*
 * An empty final type with no fields or methods.
 */
package adapter;

public final class InternalCallbacks {
}
