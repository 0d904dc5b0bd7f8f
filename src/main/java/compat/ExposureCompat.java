/*
 * Has no fields or methods, so instances hold no state.
 */
package compat;

public final class ExposureCompat {
}
