/*
 * Launches MainActivity through Robolectric's setup lifecycle and checks that each helper field is
 * built. It also checks that background messaging is the shared MultiHandler instance and that the
 * sqflite worker runs a posted task within five seconds, before the activity is destroyed.
 */
package so.gov.slrda.rda_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.platform.MultiHandler;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchCreatesAndStartsItsParts() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNotNull(activity.preferences);
        assertNotNull(activity.secureStorage);
        assertNotNull(activity.urlLauncher);
        assertNotNull(activity.biometrics);
        assertNotNull(activity.backCallbacks);
        // backgroundMessaging must be the MultiHandler singleton itself, not a separately built
        // handler.
        assertSame(MultiHandler.getInstance(), activity.backgroundMessaging);
        CountDownLatch ran = new CountDownLatch(1);
        // Counting down from inside the task proves the worker was started during launch. Without
        // that, the await below would time out and fail.
        activity.sqfliteWorker.postTask(new tasks.Task(ran::countDown));
        assertEquals(true, ran.await(5, TimeUnit.SECONDS));
        controller.destroy();
    }
}
