/*
 * Checks two asynchronous helpers. MultiHandler collects a flow by passing each value through a
 * suspendable transform and then a mapper. ScheduledHandlerFuture runs a callable on a Handler at
 * a given uptime, or removes itself from the Handler when cancelled.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import coroutines.SuspendMarker;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import scheduling.ScheduledHandlerFuture;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerFuturesTest {
    @Test
    public void collectFlowTransformsThenMapsEachValue() {
        // Emits 1 and then 2, but returns after the first emit if it yields the suspend marker,
        // because suspending code must hand the marker straight back.
        flow.DataFlow upstream = (collector, c) -> {
            Object r = collector.emit(1, c);
            return r == SuspendMarker.COROUTINE_SUSPENDED ? r : collector.emit(2, c);
        };
        List<Object> seen = new ArrayList<>();
        suspendfn.SuspendTransform times10 = (v, c) -> (Integer) v * 10;
        // Each value goes through times10 and then the mapper: 1 becomes 10 and then "#10", and 2
        // becomes "#20".
        MultiHandler mapped = new MultiHandler(upstream, times10, (prefstore.ValueMapper) v -> "#" + v, 0);
        assertEquals(units.UnitValue.INSTANCE, mapped.collectFlow((v, c) -> seen.add(v), null));
        assertEquals(List.of("#10", "#20"), seen);
        suspendfn.SuspendTransform suspends = (v, c) -> SuspendMarker.COROUTINE_SUSPENDED;
        // When the transform suspends, collectFlow must return the marker instead of a unit value;
        // the null collector is never called, or the test would fail.
        assertEquals(SuspendMarker.COROUTINE_SUSPENDED, new MultiHandler(upstream, suspends, null, 0).collectFlow(null, null));
    }

    @Test
    public void scheduledFutureRunsOnItsHandlerOrIsRemovedOnCancel() throws Exception {
        Handler handler = new Handler(Looper.getMainLooper());
        // The run time is 100 ms past the current uptime, and the looper is advanced by exactly
        // 100 ms so the callable has run before get.
        long at = SystemClock.uptimeMillis() + 100;
        ScheduledHandlerFuture future = new ScheduledHandlerFuture(handler, at, () -> "done");
        assertTrue(future.toString().startsWith("HandlerScheduledFuture-"));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("done", future.get());

        ScheduledHandlerFuture cancelled = new ScheduledHandlerFuture(handler, at, () -> "late");
        // Constructing the future already posts it to the handler, and cancel must remove that
        // callback.
        assertTrue(handler.hasCallbacks(cancelled));
        assertTrue(cancelled.cancel(false));
        assertFalse(handler.hasCallbacks(cancelled));
    }
}
