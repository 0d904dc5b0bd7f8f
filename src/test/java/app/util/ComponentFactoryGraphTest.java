/*
 * Tests the objects that GraphComponent and CameraComponent supply through ComponentFactory.
 * Graphs hang off one shared RootComponent, and cameras come from an AppComponent with a direct
 * executor. A fake camera "0" is registered before each test so lookups by that id find
 * characteristics. The tests check which session factory a controller gets and that graph-scoped
 * objects share one graph. They also check that device quirks switch flash and torch behaviour,
 * that a priority interruption filter leaves metadata null, and that an unknown index fails with
 * an AssertionError.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import adapter.CameraAdapter;
import adapter.CameraQuirkInfo;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import api.GraphConfig;
import api.GraphId;
import async.ChildJob;
import async.NamedContext;
import async.Scope;
import camera.AutoControl;
import camera.CameraProperties;
import camera.FlashControl;
import component.AppComponent;
import component.CameraComponent;
import controller.Api28SessionFactory;
import controller.Camera2Controller;
import controller.Camera2Devices;
import controller.Camera2Metadata;
import controller.ExtensionSessionFactory;
import graph.GraphImpl;
import graph.SurfaceListener;
import java.util.Arrays;
import java.util.List;
import keys.GraphKey;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import support.CameraConfig;
import workaround.Behavior;

@RunWith(RobolectricTestRunner.class)
public class ComponentFactoryGraphTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One RootComponent serves every graph in a test, which is why controllers from several graphs
     * gather in its device manager.
     */
    private final RootComponent root = new RootComponent(context);

    @Before
    public void addCamera() {
        // Registers camera id "0" with default characteristics through Robolectric's CameraManager
        // shadow.
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    private GraphComponent graph(GraphConfig config) {
        return new GraphComponent(root, new GraphKey(new GraphId(1), config));
    }

    private CameraComponent camera() {
        // Runnable::run as the executor runs submitted work on the calling thread.
        return new CameraComponent(new AppComponent(context, Runnable::run), new CameraConfig("0"));
    }

    private static String name(Scope scope) {
        // A scope's name is read from the NamedContext entry of its coroutine context.
        return ((NamedContext) scope.context().lookup(NamedContext.class)).name;
    }

    @Test
    public void controllerGraphPicksSessionFactoryByModeAndRegistersController() {
        GraphComponent graph = graph(new GraphConfig("0", 0));
        Camera2Controller controller = (Camera2Controller) graph.controller.get();
        // Mode 0 gets an Api28SessionFactory, while mode 2 below gets an ExtensionSessionFactory.
        assertTrue(controller.sessionFactory instanceof Api28SessionFactory);
        assertSame(graph.graph.get(), controller.graph);
        assertEquals("CXCP-Camera2Controller", name(controller.scope));
        // The controller's job is a child of the root's parent job.
        assertSame(root.parentJob.get(), ((ChildJob) controller.scope.context().lookup(ChildJob.class)).parent);
        // Creating the controller registers it with the graph's device registry.
        assertEquals(Arrays.asList(controller), ((Camera2Devices) graph.devices.get()).controllers);

        Camera2Controller extension = (Camera2Controller) graph(new GraphConfig("0", 2)).controller.get();
        assertTrue(extension.sessionFactory instanceof ExtensionSessionFactory);
        // The second graph's controller joins the same root device manager, which now lists two.
        assertEquals(2, ((Camera2Devices) root.deviceManager.get()).controllers.size());
    }

    @Test
    public void graphScopedObjectsShareOneGraph() {
        GraphConfig config = new GraphConfig("0", 0);
        SurfaceListener extra = new SurfaceListener();
        // A listener added to the config is expected after the graph's built-in listeners.
        config.defaultListeners.add(extra);
        GraphComponent graph = graph(config);
        GraphImpl impl = (GraphImpl) graph.impl.get();
        assertTrue(impl.metadata instanceof Camera2Metadata);
        assertSame(graph.controller.get(), impl.controller);
        assertSame(impl.graph, impl.controller.graph);
        assertEquals("CXCP-Graph", name(impl.scope));
        List<?> listeners = impl.coordinator.listeners;
        // The graph's surface listener comes first, then the frame dispatcher, then the config
        // defaults.
        assertEquals(Arrays.asList(graph.surfaceListener.get(), impl.frameDispatcher, extra), listeners);
    }

    @Test
    public void cameraScopedBehavioursFollowQuirks() {
        CameraComponent plain = camera();
        assertTrue(plain.adapter.get() instanceof CameraAdapter);
        // With no quirks, auto flash is allowed and the torch is not used for 3A.
        assertEquals(Behavior.ALLOW_AUTO_FLASH, ((AutoControl) plain.autoControl.get()).flashBehavior);
        assertEquals(Behavior.NO_TORCH_FOR_3A, ((FlashControl) plain.flashControl.get()).torchBehavior);

        // ShadowBuild changes the reported manufacturer and model. Each camera() call builds a
        // fresh component, so it sees the new values.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-J700F");
        assertEquals(Behavior.DISABLE_AUTO_FLASH, ((AutoControl) camera().autoControl.get()).flashBehavior);
        ShadowBuild.setModel("SM-J120F");
        CameraComponent failing = camera();
        // This model's quirk list contains ImageCaptureFailWithAutoFlashQuirk, and auto flash is
        // disabled.
        assertTrue(((CameraQuirkInfo) failing.quirkInfo.get()).quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class));
        assertEquals(Behavior.DISABLE_AUTO_FLASH, ((AutoControl) failing.autoControl.get()).flashBehavior);

        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 8");
        // This manufacturer and model switch the torch on for 3A.
        assertEquals(Behavior.TORCH_FOR_3A, ((FlashControl) camera().flashControl.get()).torchBehavior);
    }

    @Test
    public void doNotDisturbLeavesCameraWithoutMetadata() {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // Policy access must be granted before the interruption filter can be changed.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        CameraComponent camera = camera();
        // Under the priority filter, camera metadata, the stream configuration map and the
        // properties' metadata are all null.
        assertNull(camera.metadata.get());
        assertNull(camera.streamConfigMap.get());
        assertNull(((CameraProperties) camera.properties.get()).metadata);

        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        // Back on the all filter, a new component gets Camera2Metadata again.
        assertTrue(camera().metadata.get() instanceof Camera2Metadata);
    }

    @Test
    public void unknownIndexThrowsAssertionError() {
        // Each row holds a second constructor argument and two dependencies, with slots the row
        // does not need left null.
        Object[][] kinds = {{0, null, new ControllerComponent()}, {1, root, null}, {2, null, null}};
        for (Object[] kind : kinds) {
            ComponentFactory factory = new ComponentFactory(40, (Integer) kind[0], kind[1], kind[2]);
            // With 40 as the first argument, get throws for all three rows an AssertionError whose
            // message is "40".
            assertEquals("40", assertThrows(AssertionError.class, factory::get).getMessage());
        }
    }
}
