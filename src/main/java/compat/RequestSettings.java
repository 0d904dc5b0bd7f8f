/*
 * Type with no members; CameraComponent keeps one instance and returns it from requestSettings.
 */
package compat;

public final class RequestSettings {
}
