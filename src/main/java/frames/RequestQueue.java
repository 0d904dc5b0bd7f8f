/*
 * A type with no members; GraphImpl and both request holders refer to one.
 */
package frames;

public final class RequestQueue {
}
