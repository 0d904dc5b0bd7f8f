/*
 * Exercises four uses of ComponentFactory, each picked by its constructor: a path renderer over
 * descriptor and key slots, a growable name/value store, a worker thread that runs posted tasks,
 * and an encoder that writes one LogBuilder either as JSON or as protocol buffer bytes. The tests
 * set public fields such as target, owner and size directly, so the assertions pin down both the
 * field layout and the output.
 */
package app.util;

import static org.junit.Assert.*;

import android.os.Process;

import descriptors.*;
import format.FieldValue;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import paths.PathMarkers;
import tasks.Task;
import tint.LogBuilder;

@RunWith(RobolectricTestRunner.class)
public class ComponentFactoryKindsTest {
    @Test
    public void pathRendersEveryElementUpToTheDeepest() {
        ComponentFactory path = new ComponentFactory(7, (byte) 0);
        path.target = new Object[]{new Descriptor(DescriptorKinds.CLASS, "a", "user"), new Descriptor(DescriptorKinds.LIST),
                "key", PathMarkers.UNSET, new Descriptor(DescriptorKinds.LIST), new Descriptor(DescriptorKinds.CLASS, "x"), "unvisited"};
        // With size 5, only slots 0 to 4 are rendered. The expected text shows slot 0 as .user,
        // slot 1's list with index 3 as [3], slot 2 as ['key'], and slots 3 and 4 (UNSET, and a
        // list whose index is -1) as nothing.
        path.owner = new int[]{1, 3, 0, 0, -1, -1, 0};
        path.size = 5;
        assertEquals("$.user[3]['key']", path.toString());
    }

    @Test
    public void putGrowsPastFourPairs() {
        ComponentFactory pairs = new ComponentFactory(2, (byte) 0);
        FieldValue[] values = new FieldValue[5];
        // Each put stores the name and the value side by side in target, so five pairs use ten
        // slots.
        for (int i = 0; i < 5; i++) pairs.put("n" + i, values[i] = new FieldValue(i));
        Object[] slots = (Object[]) pairs.target;
        assertEquals(5, pairs.size);
        // Four pairs fill eight slots. The fifth forces growth to twelve, places the new pair at
        // slots 8 and 9, and leaves slot 10 null.
        assertEquals(12, slots.length);
        assertArrayEquals(new Object[]{"n0", values[0], "n4", values[4], null}, new Object[]{slots[0], slots[1], slots[8], slots[9], slots[10]});
    }

    @Test
    public void workerRunsTasksOnItsThreadAndStopsTwice() throws Exception {
        ComponentFactory worker = new ComponentFactory(Process.THREAD_PRIORITY_BACKGROUND);
        worker.start();
        CountDownLatch done = new CountDownLatch(1);
        String[] thread = new String[1];
        worker.postTask(new Task(() -> {
            thread[0] = Thread.currentThread().getName();
            done.countDown();
        }));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The task must run on the worker's own thread, named Sqflite, and not on the test thread.
        assertEquals("Sqflite", thread[0]);
        worker.stop();
        // A second stop must not throw, and once stopped the worker has cleared target.
        worker.stop();
        assertNull(worker.target);
    }

    @Test
    public void encodesTheSameEventAsJsonAndProtocolBuffer() {
        LogBuilder builder = new LogBuilder();
        builder.timeMs = 300;
        ComponentFactory encoder = new ComponentFactory(builder, 0);
        // encodeLog(0) gives JSON text and encodeLog(1) gives protocol buffer bytes for the same
        // builder. The null source is absent from both.
        assertEquals("{\"timeMs\":300,\"event\":{\"json\":true,\"legacy\":false}}",
                new String(encoder.encodeLog(0), StandardCharsets.UTF_8));
        // field 2 varint 300; field 3 message {field 1 false, field 2 false}; the null source is left out
        assertArrayEquals(new byte[]{0x10, (byte) 0xAC, 0x02, 0x1A, 4, 0x08, 0, 0x10, 0}, encoder.encodeLog(1));
        builder.source = "é";
        // Once source is set, it is written first as field 1 (tag 0x0A), then its UTF-8 length 2,
        // then the bytes C3 A9 of é. Only the first four bytes are compared.
        assertArrayEquals(new byte[]{0x0A, 2, (byte) 0xC3, (byte) 0xA9}, java.util.Arrays.copyOf(encoder.encodeLog(1), 4));
    }
}
