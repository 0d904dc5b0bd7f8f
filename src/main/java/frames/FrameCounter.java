/*
 * A type with no members; FrameDispatcher holds one beside its graph session.
 */
package frames;

public final class FrameCounter {
}
