/*
 * Checks how MultiHandler, built over a CameraInfoSource, orders the supported JPEG output sizes.
 * The constructor fakes camera characteristics through Robolectric, with six output sizes in
 * shuffled order and a 90-degree sensor orientation. sizes() builds an ImageOutputSettings with
 * input format 256, adds alternating option key/value pairs and calls collectSupportedSizes. The
 * tests cover target resolution and aspect ratio, custom ordered lists, resolution selector rules
 * 0 to 4, and the static aspect-ratio helpers.
 */
package app.platform;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Rational;
import android.util.Size;
import cameracore.CameraInfoSource;
import cameracore.ImageOutputSettings;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import resolutionsel.ResolutionChooser;
import resolutionsel.ResolutionRule;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerSizesTest {
    /**
     * A, C, E and F are 4:3 and B and D are 16:9, so each ratio group has sizes above and below
     * any target used here.
     */
    static final Size A = new Size(4000, 3000), B = new Size(1920, 1080), C = new Size(1440, 1080),
            D = new Size(1280, 720), E = new Size(640, 480), F = new Size(320, 240);
    final MultiHandler handler;

    public MultiHandlerSizesTest() {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        // The shuffled insertion order ensures that any ordering in the results comes from
        // collectSupportedSizes.
        for (Size s : new Size[] {F, D, A, E, B, C}) map.addOutputSize(33, s); // 33 (BLOB) is how the HAL lists JPEG (256)
        ShadowCameraCharacteristics shadow = shadowOf(c);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        handler = new MultiHandler(new CameraInfoSource(c), null);
    }

    List<?> sizes(Object... options) {
        ImageOutputSettings config = new ImageOutputSettings();
        config.options.put(ImageOutputSettings.OPTION_INPUT_FORMAT, 256);
        // Options alternate key then value, so the varargs length must be even.
        for (int i = 0; i < options.length; i += 2) config.options.put((cameracore.ConfigOption) options[i], options[i + 1]);
        return handler.collectSupportedSizes(config);
    }

    @Test
    public void legacyPath() {
        // A portrait target at rotation 0 on a 90-degree sensor is 1280x720 (16:9) in sensor terms.
        assertEquals(asList(D, B, C, A, E), sizes(ImageOutputSettings.OPTION_TARGET_RESOLUTION, new Size(720, 1280)));
        // With aspect ratio option 1 and a maximum of B, the expected list puts 16:9 sizes B and D
        // first and then 4:3 C and E. A is larger than the maximum and is absent, and F is absent
        // too.
        assertEquals(asList(B, D, C, E), sizes(ImageOutputSettings.OPTION_TARGET_ASPECT_RATIO, 1,
                ImageOutputSettings.OPTION_MAX_RESOLUTION, B));
        // A custom ordered list comes back exactly as given, not re-sorted.
        assertEquals(asList(F, A), sizes(ImageOutputSettings.OPTION_CUSTOM_ORDERED_RESOLUTIONS, asList(F, A)));
    }

    @Test
    public void selectorPathFallbackRules() {
        // expected[rule] pairs with ResolutionRule number rule. Rule 0 targets D with no maximum,
        // and rules 1 to 4 target E with B as the maximum.
        List<?>[] expected = {asList(D), asList(E, C, F, D, B), asList(E, C, D, B), asList(E, F, C, D, B), asList(E, F)};
        for (int rule = 0; rule <= 4; rule++) {
            assertEquals("rule " + rule, expected[rule], sizes(ImageOutputSettings.OPTION_RESOLUTION_SELECTOR,
                    new ResolutionChooser(new ResolutionRule(rule == 0 ? D : E, rule)),
                    ImageOutputSettings.OPTION_MAX_RESOLUTION, rule == 0 ? null : B));
        }
    }

    @Test
    public void ratioHelpers() {
        // 1920x1088 is 16:9 rounded up to a multiple of 16; below VGA only the exact ratio matches.
        ArrayList<Size> list = new ArrayList<>(asList(new Size(1920, 1088), new Size(176, 144)));
        // 4:3 is listed even though neither input size is 4:3, and it comes ahead of 16:9 and of
        // 11:9 from 176x144.
        assertEquals(asList(new Rational(4, 3), new Rational(16, 9), new Rational(11, 9)), MultiHandler.distinctAspectRatios(list));
        assertEquals(asList(list.get(0)), MultiHandler.groupSizesByAspectRatio(list).get(new Rational(16, 9)));
        assertEquals(null, MultiHandler.getTargetAspectRatio(2, true));
    }
}
