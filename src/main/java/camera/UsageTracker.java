/*
 * Declares no fields or methods, so its instances carry no state.
 */
package camera;

public final class UsageTracker {
}
