/*
 * An empty interface. GraphConfig keeps a list of these as default listeners.
 */
package api;

public interface GraphListener {
}
