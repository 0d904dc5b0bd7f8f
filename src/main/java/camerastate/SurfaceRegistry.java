/*
 * Type with no members; UseCaseGraphBuilder takes one as a constructor argument and ignores it.
 */
package camerastate;

public final class SurfaceRegistry {
}
