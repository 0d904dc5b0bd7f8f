/*
 * Builds SecureStorageHelper as a capture pipeline from a CaptureConfig, an output Size and camera
 * characteristics, then inspects the input edge, capture node and processing node it stores in
 * extra, secondary and tertiary. The node helper gives every config an option unpacker plus one
 * option under test. The tests check how many formats and readers are created, which executor the
 * processing node gets, and how close ends surfaces at once but closes readers only after the main
 * looper runs.
 */
package l8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Size;
import camera.*;
import capture.InputEdge;
import embedding.CaptureNode;
import executors.SerialExecutor;
import imaging.GuardedReader;
import interop.OptionUnpacker;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import processing.ProcessingNode;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageHelperCaptureTest {
    /**
     * The option under test is put after the unpacker, so passing OPTION_UNPACKER as key with a
     * null value replaces the unpacker. The rejection test relies on this.
     */
    private static SecureStorageHelper node(String key, Object value, boolean virtualCamera) {
        CaptureConfig config = new CaptureConfig();
        config.options.put(UseCaseOptions.OPTION_UNPACKER, (OptionUnpacker) (c, builder) -> builder.options.put("t", 2));
        config.options.put(key, value);
        return new SecureStorageHelper(config, new Size(640, 480), ShadowCameraCharacteristics.newCameraCharacteristics(),
                virtualCamera);
    }

    @Test
    public void oneFormatGetsOneReaderClosedAfterItsSurface() {
        // Input format 35 leaves a single format, 256, on the edge. So there is no secondary
        // surface or reader, and the processing executor is not a SerialExecutor.
        SecureStorageHelper helper = node(FormatOptions.INPUT_FORMAT, 35, false);
        CaptureNode node = (CaptureNode) helper.secondary;
        InputEdge edge = (InputEdge) helper.extra;
        assertEquals(List.of(256), edge.formats);
        assertNull(edge.secondarySurface);
        assertNull(node.secondaryReader);
        assertFalse(((ProcessingNode) helper.tertiary).executor instanceof SerialExecutor);

        // close completes the surface's termination future immediately, but the reader is closed
        // only when queued main-looper work runs, which idle() forces.
        helper.close();
        assertTrue(edge.surface.terminationFuture.isDone());
        GuardedReader reader = (GuardedReader) node.primaryReader;
        assertFalse(reader.closed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.closed);
    }

    @Test
    public void twoFormatsGetTwoReaders() {
        // The build manufacturer and model are set before the helper is built, so the code under
        // test sees them while choosing formats and executor.
        ShadowBuild.setManufacturer("motorola");
        ShadowBuild.setModel("moto e5 play");
        SecureStorageHelper helper = node(FormatOptions.OUTPUT_FORMAT, 1, false);
        CaptureNode node = (CaptureNode) helper.secondary;
        assertEquals(List.of(32, 256), ((InputEdge) helper.extra).formats);
        assertNotNull(((InputEdge) helper.extra).secondarySurface);
        assertTrue(((ProcessingNode) helper.tertiary).executor instanceof SerialExecutor);
        helper.close();
        shadowOf(Looper.getMainLooper()).idle();
        // After close and one looper pass, both the primary and the secondary reader must be
        // closed.
        assertTrue(((GuardedReader) node.primaryReader).closed && ((GuardedReader) node.secondaryReader).closed);
    }

    @Test
    public void customReaderOrMissingUnpackerIsRejected() {
        // A custom reader provider is refused, and a null unpacker fails with
        // NullPointerException. With virtualCamera true and no format option, a surface is still
        // built.
        assertThrows(UnsupportedOperationException.class, () -> node(CaptureConfig.READER_PROVIDER, new Object(), false));
        assertThrows(NullPointerException.class, () -> node(UseCaseOptions.OPTION_UNPACKER, null, false));
        assertNotNull(((InputEdge) node("none", null, true).extra).surface);
    }
}
