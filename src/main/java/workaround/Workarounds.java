/*
 * A final class declaring no members beyond its implicit default constructor.
 */
package workaround;

public final class Workarounds {
}
