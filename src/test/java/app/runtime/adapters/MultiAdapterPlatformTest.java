/*
 * Tests MultiAdapter's platform-facing roles under Robolectric. These are providing a context
 * service or package name, swapping renderers under a surface view, sending a location request
 * over a Binder, and disposing platform views. They also include running a task or closing a
 * resource, depending on the constructor's kind value. The Binder stub reads the parcel back field
 * by field, so its read order has to mirror the order in which the adapter writes.
 */
package app.runtime.adapters;

import static org.junit.Assert.*;

import android.content.*;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.material.sidesheet.SideSheetBehavior;
import embedding.*;
import inject.*;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.platform.PlatformViewsController2;
import java.util.*;
import location.*;
import locationapi.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import resources.ClosableResource;
import tasks.CompletionSource;
import work.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterPlatformTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void getGivesContextServiceOrPackageName() {
        // A ContextHolder yields a ContextService around the same context, while a plain provider
        // yields the context's package name.
        assertSame(app, ((ContextService) new MultiAdapter(new ContextHolder(app), 6).get()).context);
        assertEquals("so.gov.slrda.rda_mobile", new MultiAdapter((ValueProvider) () -> app, 0).get());
        // A wrapper whose getPackageName returns null shows that the value is passed through, not
        // defaulted.
        var unnamed = new ContextWrapper(app) { public String getPackageName() { return null; } };
        assertNull(new MultiAdapter((ValueProvider) () -> unnamed, 0).get());
    }

    @Test
    public void rendererSwapsKeepListenerOnCurrentOnly() {
        var listener = new Object();
        var surface = new SurfaceState(new View(app), listener);
        var adapter = new MultiAdapter(surface, 2);
        FlutterRenderer first = new FlutterRenderer(), second = new FlutterRenderer();
        // detachRenderer leaves the listener on the current renderer. Only replacing the renderer
        // moves it off the old one.
        adapter.replaceRenderer(first);
        adapter.detachRenderer();
        assertTrue(first.listeners.contains(listener));
        adapter.replaceRenderer(second);
        assertFalse(first.listeners.contains(listener));
        adapter.detachRenderer();
        // clearRenderer sets the view's alpha to 0, empties the current renderer's listeners and
        // drops the renderer reference.
        adapter.clearRenderer();
        assertTrue(surface.view.getAlpha() == 0f && second.listeners.isEmpty() && surface.renderer == null);
    }

    @Test
    public void locationCallsWriteOneParcelAndNotify() {
        var read = new ArrayList<>();
        var remote = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface checks the descriptor token written first. The reads then
                // expect two ints, a long, a callback binder and a string, in that order.
                data.enforceInterface(LocationService.DESCRIPTOR);
                read.addAll(List.of(code, data.readInt(), data.readInt(), data.readLong()));
                read.addAll(Arrays.asList(data.readStrongBinder() instanceof ResultCallback, data.readString()));
                reply.writeNoException();
                return true;
            }
        };
        new MultiAdapter(new LocationRequestData(100, 5000L), 6).accept(new LocationClient(remote), new CompletionSource());
        assertEquals(Arrays.asList(63, 1, 100, 5000L, true, null), read);
        var availability = new LocationAvailability();
        new MultiAdapter(availability, 0).onLocationAvailability((AvailabilityListener) read::add);
        // The transaction already put six entries into read, so the availability lands at index 6.
        assertSame(availability, read.get(6));
    }

    @Test
    public void disposeViewDetachesKnownViewOnly() {
        var controller = new PlatformViewsController2();
        var parent = new FrameLayout(app);
        var view = new View(app);
        parent.addView(view);
        controller.platformViews.put(7, view);
        controller.viewIds.addAll(List.of(7, 8));
        var adapter = new MultiAdapter(controller, 0);
        // Id 8 is in viewIds but has no view, so the view under id 7 keeps its parent.
        adapter.disposeView(8);
        assertSame(parent, view.getParent());
        adapter.disposeView(7);
        assertNull(view.getParent());
        // After both calls, both collections are empty, so disposing 8 also dropped it from
        // viewIds.
        assertTrue(controller.platformViews.size() == 0 && controller.viewIds.isEmpty());
    }

    @Test
    public void runTaskAndOnErrorByKind() {
        var log = new ArrayList<>();
        new MultiAdapter((TaskRunner) () -> log.add("run"), 1).runTask("job");
        new MultiAdapter((TaskRunner) () -> log.add("run 20"), 20).runTask("job");
        new MultiAdapter((ClosableResource) () -> log.add("close"), 20).onError(new Exception());
        new MultiAdapter((ClosableResource) () -> log.add("close 1"), 1).onError(new Exception());
        // Only kind 1 runs the task and only kind 20 closes on error. The other two pairings log
        // nothing.
        assertEquals(List.of("run", "close"), log);
    }

    @Test
    public void sideSheetAdapterHoldsBehavior() {
        var adapter = new MultiAdapter(new SideSheetBehavior<View>());
        // The single-argument constructor sets kind 14 and keeps the behaviour as delegate.
        assertTrue(adapter.kind == 14 && adapter.delegate instanceof SideSheetBehavior);
    }
}
