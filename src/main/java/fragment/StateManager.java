package fragment;

/** Carries one fragment through its states. */
public final class StateManager {
    public final UiFragment fragment;

    public StateManager(UiFragment fragment) {
        this.fragment = fragment;
    }
}
