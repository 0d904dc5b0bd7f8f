/*
 * A memberless type that Camera2Controller takes as its last argument.
 */
package controller;

public final class ControllerRegistry {
}
