/*
 * Declares CaptureLimits, a final class with no fields or methods.
 */
package capture;

public final class CaptureLimits {
}
