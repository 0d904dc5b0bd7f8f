/*
 * Exercises three MultiHandler roles against Robolectric camera characteristics. Zoom is applied
 * as a crop region, a session's streams are checked against the advertised stream map, and a
 * processor's output edge is linked once. The camera helper builds properties from two
 * characteristic key-value pairs, so each test sets only the keys it needs.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;
import cameracore.CaptureSessionConfig;
import camerapipe.CameraPropertiesImpl;
import camerastate.CameraContext;
import camerastate.RequestControl;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import surfaces.OutputLinkFunction;
import surfaces.SurfaceLink;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerCameraTest {
    /**
     * Builds camera properties from fresh shadow characteristics holding exactly the two given
     * entries.
     */
    static CameraPropertiesImpl camera(CameraCharacteristics.Key key, Object value, CameraCharacteristics.Key key2, Object value2) {
        CameraCharacteristics c = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(key, value);
        shadowOf(c).set(key2, value2);
        return new CameraPropertiesImpl(new support.CameraConfig("0"), new controller.Camera2Metadata(c));
    }

    @Test
    public void zoomCropsTheCentreIntoTheRequest() throws Exception {
        Rect full = new Rect(0, 0, 4000, 3000);
        MultiHandler zoom = new MultiHandler(new CameraContext(camera(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, full,
                CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f)));
        RequestControl request = new RequestControl();
        assertEquals(full, zoom.getCropRegion());
        // At ratio 2 the crop keeps half of each side, centred: width 4000/2 = 2000 starting at
        // (4000 - 2000)/2 = 1000, and height 3000/2 = 1500 starting at 750. That gives (1000, 750,
        // 3000, 2250). The future resolves to the map of request parameters that was applied.
        Map sent = (Map) zoom.applyZoom(2f, request).get();
        assertEquals(new Rect(1000, 750, 3000, 2250), sent.get(android.hardware.camera2.CaptureRequest.SCALER_CROP_REGION));
        assertEquals(new Rect(1000, 750, 3000, 2250), zoom.getCropRegion());
        assertEquals(8f, zoom.getMaxZoom(), 0f);
        // The empty map shows that no parameters remain set once the crop region is dropped.
        assertTrue(((Map) zoom.getCropRegionFuture(request).get()).isEmpty());
        // A zero ratio is expected to reset the crop to the full active array rather than fail.
        zoom.applyZoom(0f, request);
        assertEquals(full, zoom.getCropRegion());
    }

    @Test
    public void configurationSupportFollowsAdvertisedStreams() {
        // Format 35 is advertised only at 1920x1080. A session with just that stream passes, but
        // adding a 4000x3000 stream of the same format makes the whole configuration unsupported.
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder().addOutputSize(35, new Size(1920, 1080));
        MultiHandler checker = new MultiHandler(camera(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build(),
                CameraCharacteristics.LENS_FACING, 1), null, new compat.CameraCompat(new quirk.DeviceQuirks(List.of())), 0);
        CaptureSessionConfig config = new CaptureSessionConfig();
        config.streams.add(new CaptureSessionConfig.Stream(35, new Size(1920, 1080)));
        assertTrue(checker.isConfigurationSupported(config));
        config.streams.add(new CaptureSessionConfig.Stream(35, new Size(4000, 3000)));
        assertFalse(checker.isConfigurationSupported(config));
    }

    @Test
    public void outputEdgeLinksOnceWithTheInputTransform() {
        surfaces.ProcessorNode node = new surfaces.ProcessorNode();
        cameracore.CameraHandle cameraHandle = new cameracore.CameraHandle();
        MultiHandler processor = new MultiHandler(cameraHandle, node);
        SurfaceLink input = new SurfaceLink(new Size(1920, 1080), true);
        SurfaceLink output = new SurfaceLink(new Size(1280, 720), false);
        Map.Entry entry = new AbstractMap.SimpleEntry<>(new outputs.OutputSpec(34, new Rect(0, 0, 96, 54), 90, true), output);
        processor.linkOutputEdge(input, entry);
        // Linking the same edge a second time must throw IllegalStateException, so each edge can
        // be linked only once.
        assertThrows(IllegalStateException.class, () -> processor.linkOutputEdge(input, entry));
        // Nothing reaches the node until the output surface future completes and the main looper
        // runs the work posted for it.
        output.outputSurface.surfaceFuture.complete("surface");
        ShadowLooper.idleMainLooper();
        OutputLinkFunction.Output linked = (OutputLinkFunction.Output) node.outputs.get(0);
        assertEquals("surface", linked.surface);
        // The transform must name the camera handle and the input edge's 1920x1080 size, not the
        // 1280x720 output size.
        assertEquals(cameraHandle, linked.transform.camera);
        assertEquals(new Size(1920, 1080), linked.transform.inputSize);
    }
}
