/*
 * Uses SecureStorageHelper in three more roles. The first is a fragment store that tracks active
 * state managers, added fragments, nested child stores and saved state. The second wraps action
 * modes, menus and items before passing them to an ActionMode.Callback. The third ranks back
 * callbacks by priority and sends a back start either to the engine's backgesture channel or to a
 * fragment manager. The proxy helper lets the action mode test record every argument the callback
 * receives.
 */
package l8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import actionmode.ModeBase;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ActionMode;
import android.view.MenuItem;
import app.runtime.adapters.MultiAdapter;
import backpress.*;
import dart.MessageDispatcher;
import embedding.BackOwner;
import embedding.HostFragment;
import fragment.*;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.Function;
import messaging.JsonCodec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageHelperFragmentTest {
    @Test
    public void fragmentStoreTracksActiveAddedAndNestedFragments() {
        SecureStorageHelper store = new SecureStorageHelper(23);
        UiFragment parent = new UiFragment("p");
        StateManager first = new StateManager(parent);
        // A second state manager made active for the same fragment does not replace the first.
        store.makeActive(first);
        store.makeActive(new StateManager(parent));
        assertSame(first, store.activeStateManagers().get(0));
        UiFragment child = new UiFragment("c");
        StateManager childState = new StateManager(child);
        // The child is active only in the parent's child store, yet findByWho on the outer store
        // finds it, so lookups reach nested stores.
        parent.childManager.store.makeActive(childState);
        assertSame(child, store.findByWho("c"));
        child.retainInstance = true;
        RetainedState retained = (RetainedState) parent.childManager.store.extra;
        retained.retained.add(child);
        // Deactivating a retained fragment's state also removes it from the child store's retained
        // set, and it can no longer be found.
        parent.childManager.store.makeInactive(childState);
        assertTrue(retained.retained.isEmpty());
        assertNull(store.findByWho("c"));

        store.addFragment(parent);
        assertTrue(parent.added);
        // Adding a fragment that is already added throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> store.addFragment(parent));
        List<Object> added = store.addedFragments();
        store.addFragment(child);
        // The list taken before the child was added still holds one entry, so addedFragments
        // returns a snapshot rather than a live view.
        assertEquals(1, added.size());

        // Deactivating through a new StateManager for parent leaves the active entry in place.
        // Only deactivating the original manager empties the slot, which then reads as null.
        store.makeInactive(new StateManager(parent));
        assertSame(parent, store.findActive("p"));
        store.makeInactive(first);
        assertEquals(Collections.singletonList(null), store.activeFragments());

        Bundle state = new Bundle();
        // setSavedState returns the previous state: null the first time, then the stored bundle
        // when it is cleared with null.
        assertNull(store.setSavedState("p", state));
        assertSame(state, store.setSavedState("p", null));
    }

    /** An interface instance whose methods answer from their arguments (hashCode and equals by identity). */
    private static <T> T proxy(Class<T> type, Function<Object[], Object> answer) {
        // hashCode and equals use identity, so the proxies can serve as map keys. Every other
        // method returns answer applied to its arguments, which are null for methods without
        // parameters.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) ->
                method.getName().equals("hashCode") ? System.identityHashCode(self)
                        : method.getName().equals("equals") ? self == args[0] : answer.apply(args)));
    }

    @Test
    public void actionModeReusesWrappers() {
        List<Object> seen = new ArrayList<>();
        // The callback records the arguments of every call. Its result, the value of addAll, is
        // true whenever arguments were added, which the assertTrue checks rely on.
        SecureStorageHelper modes = new SecureStorageHelper(RuntimeEnvironment.getApplication(),
                proxy(ActionMode.Callback.class, args -> seen.addAll(Arrays.asList(args))));
        ModeBase mode = new ModeBase();
        menuwrap.MenuImpl menu = proxy(menuwrap.MenuImpl.class, args -> 0);
        assertTrue(modes.onCreateActionMode(mode, menu));
        assertTrue(modes.onCreateActionMode(mode, menu));
        assertTrue(modes.onActionItemClicked(mode, proxy(menuitem.SupportItem.class, args -> 7)));
        // Both create calls must hand over the same mode and menu wrappers, and the item click
        // must get the same mode wrapper again.
        assertTrue(seen.get(0) == seen.get(2) && seen.get(1) == seen.get(3) && seen.get(0) == seen.get(4));
        // The item wrapper forwards getItemId to the wrapped item, whose proxy answers 7.
        assertEquals(7, ((MenuItem) seen.get(5)).getItemId());
    }

    @Test
    public void backStartReachesTheEngineChannelOrTheFragmentManager() throws Exception {
        MultiAdapter engine = new MultiAdapter(new MessageDispatcher(), 3);
        List<Object> sent = new ArrayList<>();
        // Each message on the backgesture channel is decoded with JsonCodec and recorded, so the
        // test can read the method name and its arguments.
        engine.listen("flutter/backgesture", (message, reply) -> sent.add(JsonCodec.INSTANCE.decode((ByteBuffer) message)));
        HostFragment host = new HostFragment(new HostFragment.Delegate(new HostFragment.Engine(engine)));
        Manager manager = new Manager();
        manager.backStack.add("top");
        SecureStorageHelper back = new SecureStorageHelper(new BackOwner(Robolectric.buildActivity(Activity.class).get()));
        // Adding a callback at priority 2 throws IllegalArgumentException, while priorities 0 and
        // 1 below are accepted.
        assertThrows(IllegalArgumentException.class, () -> back.addCallbackWithPriority(new PriorityCallback(0, host), 2));
        back.addCallbackWithPriority(new PriorityCallback(2, manager), 0);
        back.addCallbackWithPriority(new PriorityCallback(0, host), 1);
        BackCallback input = new BackCallback(0, null);
        BackProgress progress = new BackProgress(1f, 2f, 0.5f, 1);
        back.onBackStarted(input, progress);
        // Starting twice with the same input sends only one startBackGesture message. Its args
        // carry BackProgress(1f, 2f, 0.5f, 1) as touch offset [1,2], progress 0.5 and swipe edge
        // 1.
        back.onBackStarted(input, progress);
        assertEquals(1, sent.size());
        JSONObject call = (JSONObject) sent.get(0);
        assertEquals("startBackGesture", call.getString("method"));
        JSONObject args = call.getJSONObject("args");
        assertEquals("[1,2] 0.5 1", args.get("touchOffset") + " " + args.get("progress") + " " + args.get("swipeEdge"));
        // The dispatcher also keeps the started event, holding the same progress object.
        assertSame(progress, ((StartedEvent) ((BackDispatcher) back.secondary).events.get()).progress);
        // The host callback at priority 1 takes the gesture, so the manager registered at priority
        // 0 gets no pending work.
        assertTrue(manager.pending.isEmpty());

        SecureStorageHelper managerOnly = new SecureStorageHelper(new BackOwner(null));
        managerOnly.addCallback(new BackCallback(2, manager));
        managerOnly.onBackStarted(input, progress);
        // Without an activity, the manager starts its transition only when the main looper runs.
        // After idle, it names the top back stack entry.
        assertNull(manager.transitioning);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("top", manager.transitioning);
        assertTrue(manager.pending.isEmpty());
    }
}
