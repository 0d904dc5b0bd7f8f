/*
 * Checks ComponentFactory.inflateColor on color resources. A selector becomes a ColorStateList
 * plus its default color, and gradient resources become Linear, Radial or Sweep shaders. Shader
 * exposes no getters for its geometry, so field() reads private fields by reflection and colors()
 * converts the stored color longs to ARGB ints. Malformed resources must fail with
 * XmlPullParserException.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

import so.gov.slrda.rda_mobile.R;

@RunWith(RobolectricTestRunner.class)
public class ComponentFactoryColorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    private static Object field(Object shader, String name) throws Exception {
        // getDeclaredField searches only the concrete class, so each name must be declared on that
        // gradient class itself, not on a superclass.
        Field f = shader.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(shader);
    }

    private static int[] colors(Object shader) throws Exception {
        // Colors are stored as packed color longs. Color.toArgb turns each one back into a
        // 0xAARRGGBB int so it can be compared with int literals.
        long[] longs = (long[]) field(shader, "mColorLongs");
        int[] out = new int[longs.length];
        for (int i = 0; i < out.length; i++) out[i] = Color.toArgb(longs[i]);
        return out;
    }

    @Test
    public void selectorKeepsDefaultColorAndStates() throws Exception {
        ComponentFactory color = ComponentFactory.inflateColor(res, R.color.cf_sel, context.getTheme());
        // The size field carries the selector's default color, and owner holds the ColorStateList
        // itself.
        assertEquals(0x8000ff00, color.size);
        assertEquals(0xffff0000, ((android.content.res.ColorStateList) color.owner).getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        // A selector with a pressed state reports a stateful tint.
        assertTrue(color.hasStatefulTint());
    }

    @Test
    public void gradientsByTypeFromItemsOrColors() throws Exception {
        // This gradient inflates with a null theme.
        Shader linear = (Shader) ComponentFactory.inflateColor(res, R.color.cf_lin, null).target;
        assertTrue(linear instanceof LinearGradient);
        assertEquals(10f, field(linear, "mX1"));
        assertEquals(Shader.TileMode.MIRROR, field(linear, "mTileMode"));
        assertArrayEquals(new float[]{0.25f, 1f}, (float[]) field(linear, "mPositions"), 0f);
        assertArrayEquals(new int[]{0xff0000ff, 0xffffffff}, colors(linear));

        ComponentFactory radial = ComponentFactory.inflateColor(res, R.color.cf_rad, context.getTheme());
        // A gradient, unlike the selector, reports no stateful tint.
        assertFalse(radial.hasStatefulTint());
        Shader shader = (Shader) radial.target;
        assertTrue(shader instanceof RadialGradient);
        assertEquals(5f, field(shader, "mRadius"));
        assertEquals(Shader.TileMode.REPEAT, field(shader, "mTileMode"));
        assertArrayEquals(new float[]{0f, 0.5f, 1f}, (float[]) field(shader, "mPositions"), 0f);
        // Three evenly spaced stops are expected, and the middle color is 0.
        assertArrayEquals(new int[]{0xff000001, 0, 0xff000003}, colors(shader));

        Shader sweep = (Shader) ComponentFactory.inflateColor(res, R.color.cf_swp, null).target;
        assertTrue(sweep instanceof SweepGradient);
        assertArrayEquals(new int[]{0xff0000ff, 0xffff0000}, colors(sweep));
    }

    @Test
    public void rejectsBadColors() {
        for (int id : new int[]{R.color.cf_norad, R.color.cf_nooff, R.color.cf_tag}) {
            // Each of the three resources must throw during parsing rather than yield a color.
            assertThrows(XmlPullParserException.class, () -> ComponentFactory.inflateColor(res, id, null));
        }
    }
}
