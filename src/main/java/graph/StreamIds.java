/*
 * A type with no members; StreamGraph holds one beside its coordinator.
 */
package graph;

public final class StreamIds {
}
