/*
 * Exercises three MultiHandler roles, each picked by its constructor. One is a completion listener
 * that removes a key from a TaskRegistry and cancels its timeout. Another is a pair of providers
 * that assemble a data store and a session service from value providers. The third is a buffer
 * whose removeLastItem pops from the tail of its primary deque. The provider test writes into the
 * app's files directory and then corrupts the file to check the fallback to defaults.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import datastore.StoreFactory;
import inject.ValueProvider;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerTasksTest {
    @Test
    public void completedTaskLeavesTheRegistryAndCancelsItsTimeout() {
        TaskRegistry registry = new TaskRegistry();
        PendingTask task = new PendingTask();
        registry.pendingTasks.put("app", task);
        // A second entry shows that only the key given to the listener is removed.
        registry.pendingTasks.put("other", new PendingTask());
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        // The hour-long no-op timeout stays pending throughout, so isCancelled can only become
        // true through the listener.
        ScheduledFuture timeout = timer.schedule(() -> { }, 1, TimeUnit.HOURS);
        task.addListener(new MultiHandler(registry, "app", timeout, 0));
        task.complete();
        // Stops the timer thread so that the test leaves none running.
        timer.shutdownNow();
        assertEquals(Set.of("other"), registry.pendingTasks.keySet());
        assertTrue(timeout.isCancelled());
    }

    @Test
    public void providersBuildTheDataStoreAndTheSessionService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An ExecutionContext that maps every key to null; only its identity is checked later.
        coroutinectx.ExecutionContext io = key -> null;
        datastore.StoreSerializer serializer = new datastore.StoreSerializer("defaults");
        StoreFactory.Store store = (StoreFactory.Store) new MultiHandler(new bridge.ContextRef(context),
                (ValueProvider) () -> io, (ValueProvider) () -> serializer, 1).get();
        // The store's scope uses the supplied context, and reads return the serializer's default
        // until something is written.
        assertSame(io, store.scope.context());
        assertEquals("defaults", store.read());
        store.write("stored");
        // write persists the value as text to datastore/session_settings under the app's files
        // directory.
        assertEquals("stored", Files.readString(new File(context.getFilesDir(), "datastore/session_settings").toPath()));
        // Overwriting the file with one 0xff byte, which is not valid UTF-8, makes read return the
        // default instead of failing.
        Files.write(store.file().toPath(), new byte[] {(byte) 0xff});
        assertEquals("defaults", store.read());

        settings.SessionSettings local = new settings.SessionSettings();
        // The service reads through a SettingsProvider over the same store, so it sees the store's
        // current value. sessionSettings is the exact object supplied.
        sessions.SessionService service = (sessions.SessionService) new MultiHandler((ValueProvider) () -> io,
                (ValueProvider) () -> new datastore.SettingsProvider(store), (ValueProvider) () -> local, 0).get();
        assertEquals("defaults", service.settingsProvider.settings());
        assertSame(local, service.sessionSettings);
    }

    @Test
    public void removeLastItemTakesFromTheEnd() {
        // primary is cast to ArrayDeque so the test can seed it directly.
        MultiHandler buffer = new MultiHandler(new checks.ErrorReporter());
        ((ArrayDeque) buffer.primary).add("a");
        ((ArrayDeque) buffer.primary).add("b");
        // Items come back last-in first-out. Once the deque is empty, removeLastItem throws
        // NoSuchElementException.
        assertEquals("b", buffer.removeLastItem());
        assertEquals("a", buffer.removeLastItem());
        assertThrows(NoSuchElementException.class, buffer::removeLastItem);
    }
}
