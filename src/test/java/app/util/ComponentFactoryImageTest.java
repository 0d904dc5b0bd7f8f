/*
 * Checks, under Robolectric, how a ComponentFactory wrapped around an ImageView reads image
 * attributes and re-applies a tint list to the view's drawable. The first test drives
 * applyImageAttributes from a built attribute set. The second sets owner to a TintDetails and
 * calls applyTint directly.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import so.gov.slrda.rda_mobile.R;
import tint.TintDetails;

@RunWith(RobolectricTestRunner.class)
public class ComponentFactoryImageTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own ImageView
     * with no drawable, state or tint left over.
     */
    private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());

    @Test
    public void appliesSourceTintListAndMode() {
        // An srcCompat that points at a color resource must yield a ColorDrawable, and the tint
        // and tintMode attributes must end up as the view's image tint list and mode.
        new ComponentFactory(view).applyImageAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.srcCompat, "@android:color/black")
                .addAttribute(R.attr.tint, "#ff00ff00")
                .addAttribute(R.attr.tintMode, "multiply").build(), 0);
        assertTrue(view.getDrawable() instanceof ColorDrawable);
        assertEquals(0xff00ff00, view.getImageTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.MULTIPLY, view.getImageTintMode());
    }

    @Test
    public void tintFollowsDrawableState() {
        Drawable drawable = new ColorDrawable(0xff000000);
        view.setImageDrawable(drawable);
        // The view is pressed before applyTint, so the state_pressed entry (0xffff0000) matches
        // instead of the empty fallback entry (0xff0000ff).
        view.setPressed(true);
        TintDetails details = new TintDetails();
        details.tintList = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{0xffff0000, 0xff0000ff});
        ComponentFactory image = new ComponentFactory(view);
        image.owner = details;
        image.applyTint();
        // The tint reaches the drawable as a SRC_IN color filter. Clearing tintList and applying
        // again must remove the filter rather than leave the old one.
        assertEquals(new PorterDuffColorFilter(0xffff0000, PorterDuff.Mode.SRC_IN), drawable.getColorFilter());
        details.tintList = null;
        image.applyTint();
        assertNull(drawable.getColorFilter());
    }
}
