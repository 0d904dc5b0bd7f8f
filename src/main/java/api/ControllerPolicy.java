/*
 * An empty final class. RootComponent builds one instance through a provider.
 */
package api;

public final class ControllerPolicy {
}
