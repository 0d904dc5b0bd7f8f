package futures;

/** Starts the work that completes the completer's future; returns a name for that future. */
public interface FutureResolver {
    Object schedule(FutureCompleter completer);
}
