/*
 * Interface with no methods; any class may implement it without adding code.
 */
package camerax;

public interface SessionHandle {
}
