/*
 * Covers two MultiHandler roles. In one it fetches a view model by key from a ViewModelStore
 * through a factory and shared creation extras. In the other it exposes a content URI and clip
 * description as a ContentInfoSource. Model records its clear() call so the test can see when the
 * store replaces it.
 */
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
    public static class Model extends ViewModel {
        /**
         * Set by clear, which the test expects to run when another model takes this key.
         */
        boolean cleared;

        @Override
        public void clear() {
            cleared = true;
        }
    }

    public static class Other extends ViewModel {
    }

    @Test
    public void reusesCreatesThroughTheOverloadsAndReplaces() {
        ViewModelStore store = new ViewModelStore();
        ExtrasSource extras = new ExtrasSource();
        StateRegistry registry = new StateRegistry();
        MultiHandler savedState = new MultiHandler(store, new SavedStateViewModelFactory(new Lifecycle(), registry), extras);
        Model first = (Model) savedState.getViewModel("k", new ClassRef(Model.class));
        // Creating the model attaches nothing to the saved-state registry. Only the second lookup,
        // which reuses the stored instance, attaches it.
        assertEquals(Set.of(), registry.attached);
        assertSame(first, savedState.getViewModel("k", new ClassRef(Model.class)));
        assertEquals(Set.of(first), registry.attached);
        // This factory only returns a model when the extras carry the key "k", which proves
        // getViewModel puts the key into extras before creating.
        MultiHandler withExtras = new MultiHandler(store, new ViewModelProvider.Factory() {
            public ViewModel create(Class modelClass, ExtrasSource e) {
                return e.map.get(ViewModelKeys.KEY).equals("k") ? new Other() : null;
            }
        }, extras);
        // Requesting Other under "k", which holds a Model, clears the old model and stores the new
        // one.
        withExtras.getViewModel("k", new ClassRef(Other.class));
        assertTrue(first.cleared);
        assertSame(Other.class, store.map.get("k").getClass());
        // The key is taken back out of the shared extras afterwards.
        assertNull(extras.map.get(ViewModelKeys.KEY));
    }

    @Test
    public void contentInfoGivesUriDescriptionAndLink() {
        Uri content = Uri.parse("content://media/image/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        // No fallback URI and no placeholder are supplied, so both getters return null.
        ContentInfoSource info = new MultiHandler(content, description, null, 0);
        assertSame(content, info.getDataUri());
        assertSame(description, info.getClipDescription());
        assertNull(info.getFallbackUri());
        assertNull(info.getPlaceholder());
    }
}
