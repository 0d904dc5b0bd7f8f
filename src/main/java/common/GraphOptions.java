package common;

/** Options of a use-case graph; none are set by default. */
public final class GraphOptions {
}
