package helpers;

public final class Capacity {
    /** Grows by half, or to the required size when that is not enough. */
    public static int expand(int current, int required) {
        int grown = current + (current >> 1);
        return grown < required ? required : grown;
    }
}
