/*
 * A final class declaring no fields, constructors or methods.
 */
package executor;

public final class BackgroundExecutor {
}
