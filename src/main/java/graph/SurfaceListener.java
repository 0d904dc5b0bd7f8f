/*
 * A GraphListener with no members of its own; GraphCoordinator and StreamGraph hold one.
 */
package graph;

import api.GraphListener;

public final class SurfaceListener implements GraphListener {
}
