/*
 * Holds one shared object, set at construction and never replaced.
 */
package frames;

public final class ResourcePool {
    public final Object shared;

    public ResourcePool(Object shared) {
        this.shared = shared;
    }
}
