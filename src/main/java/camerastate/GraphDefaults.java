/*
 * Type with no members; UseCaseGraphBuilder accepts one but does not keep it.
 */
package camerastate;

public final class GraphDefaults {
}
