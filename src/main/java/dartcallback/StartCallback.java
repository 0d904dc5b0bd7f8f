package dartcallback;

/** How the background isolate is started: the engine's shell arguments. */
public final class StartCallback {
    public final String[] args;

    public StartCallback(String... args) {
        this.args = args;
    }
}
