/*
 * A final class declaring no fields, constructors or methods.
 */
package controller;

public final class SurfaceTracker {
}
