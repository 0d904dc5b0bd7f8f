package urllaunch;

/** Launching needs a foreground activity and none is attached. */
public final class NoActivityException extends RuntimeException {
    public NoActivityException() {
        super("Launching a URL requires a foreground activity.");
    }
}
