/*
 * Priority levels for request parameters; DEFAULT, the only one, is what setParameters uses.
 */
package camerastate;

public enum ParameterPriority {
    DEFAULT
}
