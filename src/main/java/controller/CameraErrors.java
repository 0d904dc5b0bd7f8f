/*
 * A memberless type that Camera2Controller and OutputTracker each receive.
 */
package controller;

public final class CameraErrors {
}
