/*
 * Maps one value of any type to another in a single call.
 */
package prefstore;

public interface ValueMapper {
    Object map(Object value);
}
