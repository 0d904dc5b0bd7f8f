/*
 * Holds a fragment store whose extra is a RetainedState, the back stack, the entry being moved
 * away from and a queue of actions. enqueue adds an action and posts a drain to the main thread,
 * where executePending runs actions in the order they were added.
 */
package fragment;

import android.util.Log;
import java.util.ArrayList;
import l8.SecureStorageHelper;
import support.ExecutorProvider;

/** A fragment manager: its fragment store (kind 23), back stack and queued actions. */
public final class Manager {
    public final SecureStorageHelper store = new SecureStorageHelper(23);
    public final ArrayList<Object> backStack = new ArrayList<>();
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public Object transitioning;

    public Manager() {
        store.extra = new RetainedState();
    }

    public static boolean isLogging(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public void enqueue(Runnable action, boolean allowStateLoss) {
        pending.add(action);
        // Each call posts its own drain, so with two actions queued before a drain runs, that
        // drain runs both and the next finds the queue empty.
        ExecutorProvider.mainThreadExecutor().execute(this::executePending);
    }

    public void executePending() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
