/*
 * A memberless type that ExtensionSessionFactory receives and keeps.
 */
package controller;

public final class ExtensionSupport {
}
