package paths;

public final class PathMarkers {
    /** A path slot with no key yet. */
    public static final Object UNSET = new Object();
}
