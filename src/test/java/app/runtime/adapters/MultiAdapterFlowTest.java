/*
 * Tests MultiAdapter in roles chosen by its constructor: a binary messenger with per-channel
 * handlers and task queues, a key-event sender on the flutter/keyevent channel, and a stream
 * handler fed by an EventRelay. It also covers a status holder, a startup cell with a one-time
 * state change, a cipher lookup and a status mapper. Messages travel as ByteBuffers encoded with
 * JsonCodec, and replies return through the callback given with each send.
 */
package app.runtime.adapters;

import static org.junit.Assert.*;

import atomics.AtomicCell;
import crypto.ProviderLookup;
import dart.MessageDispatcher;
import events.EventRelay;
import functions.Mapper;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import javax.crypto.Cipher;
import kotlin.Unit;
import kotlin.coroutines.*;
import l8.SecureStorageHelper;
import messaging.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import startup.*;
import status.*;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterFlowTest {
    /**
     * A continuation that ignores its result, used to call invokeSuspend directly.
     */
    static final Continuation<Object> DONE = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) {}
    };

    @Test
    public void keyEventChannelRoutesToHandlerAndReplyReachesSender() {
        var messenger = new MultiAdapter(new MessageDispatcher(), 3);
        var got = new ArrayList<>();
        messenger.listen("flutter/keyevent", (msg, reply) -> {
            got.add(((JSONObject) JsonCodec.INSTANCE.decode((ByteBuffer) msg)).optString("type"));
            reply.reply(JsonCodec.INSTANCE.encode(Collections.singletonMap("handled", true)));
        });
        // Wrapping the messenger gives a key-event sender as delegate. Its sends go to
        // flutter/keyevent, and the decoded JSON reply reaches the callback.
        var keys = (SecureStorageHelper) new MultiAdapter((Messenger) messenger).delegate;
        var event = new HashMap<>(Map.of("type", "keydown"));
        keys.send(event, r -> got.add(((JSONObject) r).optBoolean("handled")));
        // Removing the handler makes the next send's callback receive null.
        messenger.listen("flutter/keyevent", null);
        keys.send(event, r -> got.add("removed:" + r));
        // The plain list is checked without waiting, so these handlers and replies run
        // synchronously in call order.
        assertEquals(Arrays.asList("keydown", true, "removed:null"), got);
    }

    @Test
    public void handlerOnQueueRunsOnItsThread() throws Exception {
        var messenger = new MultiAdapter(new MessageDispatcher(), 3);
        var got = new LinkedBlockingQueue<>();
        messenger.register("bg", (msg, reply) -> {
            got.add(Thread.currentThread().getName());
            reply.reply(msg);
        }, messenger.dispatch(new QueueOptions()));
        var payload = ByteBuffer.wrap(new byte[] {7});
        messenger.sendBuffer("bg", payload);
        // sendBuffer takes no callback. send's callback receives the buffer the handler echoed
        // back.
        messenger.send("bg", payload, got::add);
        // Two handler thread names come first, then the echoed payload, each polled with a
        // five-second limit.
        for (Object expected : List.of("MessageDispatcher", "MessageDispatcher", payload)) {
            assertEquals(expected, got.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void streamHandlerGetsEventsUntilCancelled() {
        var relay = new EventRelay();
        var events = new ArrayList<>();
        var adapter = new MultiAdapter(relay, 5);
        adapter.setStreamHandler("events", events::add);
        relay.relay("a");
        // onCancel detaches the sink, so "b" is never delivered.
        adapter.onCancel();
        relay.relay("b");
        assertEquals(List.of("a"), events);
    }

    @Test
    public void statusKeptByItsKind() {
        var a = new MultiAdapter(11);
        // A fresh holder reports InitialStatus before any update.
        assertSame(InitialStatus.INSTANCE, a.updateOpsStorageEntity());
        Status ranked = new RankedStatus(2), fixed = new FixedStatus(3), low = new RankedStatus(1);
        a.updateEgressStorage(ranked);
        a.updateEgressStorage(new RankedStatus(2));
        // An equal-rank RankedStatus does not replace the stored one.
        assertSame(ranked, a.updateOpsStorageEntity());
        a.updateEgressStorage(fixed);
        a.updateEgressStorage(new RankedStatus(9));
        // A FixedStatus replaces the ranked one, and a later higher-ranked status then cannot
        // displace it.
        assertSame(fixed, a.updateOpsStorageEntity());
        a = new MultiAdapter(11);
        a.updateEgressStorage(new ReplaceableStatus(5));
        a.updateEgressStorage(low);
        // A ReplaceableStatus yields even to RankedStatus(1).
        assertSame(low, a.updateOpsStorageEntity());
    }

    @Test
    public void startupCellTakesOneCreationPath() {
        var init = new Initializer() {};
        var started = new MultiAdapter(init);
        // invokeSuspend returns Unit and moves the cell to CREATING. constructed then moves it to
        // CREATED.
        assertEquals(Unit.INSTANCE, started.invokeSuspend(DONE));
        assertEquals(InitState.CREATING, AtomicCell.UPDATER.get((AtomicCell) started.delegate));
        started.constructed();
        assertEquals(InitState.CREATED, AtomicCell.UPDATER.get((AtomicCell) started.delegate));
        // Repeating invokeSuspend after creation, or calling constructed on a fresh cell, throws
        // NullPointerException, so each path runs once and in order.
        assertThrows(NullPointerException.class, () -> started.invokeSuspend(DONE));
        assertThrows(NullPointerException.class, new MultiAdapter(init)::constructed);
    }

    @Test
    public void invokeLooksUpCipherAndApplyMapsStatus() throws Exception {
        var lookup = new MultiAdapter(new ProviderLookup(), 0);
        // invoke returns a Cipher for the given transformation string.
        assertEquals("AES/GCM/NoPadding", ((Cipher) lookup.invoke("AES/GCM/NoPadding")).getAlgorithm());
        Mapper toRanked = input -> new RankedStatus((Integer) input.value);
        // The mapper wraps the input value as a RankedStatus, and apply passes the StatusInput
        // through it.
        assertEquals(4, ((Status) new MultiAdapter(toRanked, 0).apply(new StatusInput(4))).level);
    }
}
