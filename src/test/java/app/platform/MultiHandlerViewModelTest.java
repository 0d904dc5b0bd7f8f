package app.platform;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import androidx.lifecycle.*;
import bridge.StateRegistry;
import creation.ExtrasSource;
import inputcontent.ContentInfoSource;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import reflection.ClassRef;
import viewmodelkeys.ViewModelKeys;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerViewModelTest {
    public static class Model extends w0_2 {
        boolean cleared;

        @Override
        public void a() {
            cleared = true;
        }
    }

    public static class Other extends w0_2 {
    }

    @Test
    public void reusesCreatesThroughTheOverloadsAndReplaces() {
        a1_2 store = new a1_2();
        ExtrasSource extras = new ExtrasSource();
        StateRegistry registry = new StateRegistry();
        MultiHandler savedState = new MultiHandler(store, new u0_2(new p_2(), registry), extras);
        Model first = (Model) savedState.getViewModel("k", new ClassRef(Model.class));
        assertEquals(Set.of(), registry.attached);
        assertSame(first, savedState.getViewModel("k", new ClassRef(Model.class)));
        assertEquals(Set.of(first), registry.attached);
        MultiHandler withExtras = new MultiHandler(store, new y0_2() {
            public w0_2 b(Class modelClass, ExtrasSource e) {
                return e.map.get(ViewModelKeys.KEY).equals("k") ? new Other() : null;
            }
        }, extras);
        withExtras.getViewModel("k", new ClassRef(Other.class));
        assertTrue(first.cleared);
        assertSame(Other.class, store.a.get("k").getClass());
        assertNull(extras.map.get(ViewModelKeys.KEY));
    }

    @Test
    public void contentInfoGivesUriDescriptionAndLink() {
        Uri content = Uri.parse("content://media/image/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        ContentInfoSource info = new MultiHandler(content, description, null, 0);
        assertSame(content, info.getDataUri());
        assertSame(description, info.getClipDescription());
        assertNull(info.getFallbackUri());
        assertNull(info.getPlaceholder());
    }
}
