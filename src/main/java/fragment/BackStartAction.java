package fragment;

/** Marks the top back stack entry as the one a started back gesture is moving away from. */
public final class BackStartAction implements Runnable {
    private final Manager manager;

    public BackStartAction(Manager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.transitioning = manager.backStack.isEmpty() ? null : manager.backStack.get(manager.backStack.size() - 1);
    }
}
