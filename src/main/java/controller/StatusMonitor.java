/*
 * A memberless type that Camera2Controller receives and keeps.
 */
package controller;

public final class StatusMonitor {
}
