/*
 * Checks a range of smaller SecureStorageHelper roles: a codec-backed message channel, a result
 * sink for database errors, two component providers, and a converter from accessibility string
 * attributes to spans. It also covers cached permission checks, an emoji index read from a
 * metadata buffer, a one-time data store initializer, an actor channel bound to a job, and a flow
 * that emits while its job runs. Each test uses the constructor for its role. The suspending
 * helpers are called with the DONE continuation, so they complete inline.
 */
package l8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.*;
import app.runtime.adapters.MultiAdapter;
import dart.MessageDispatcher;
import datastore.StoreImpl;
import emoji.Node;
import emojimeta.MetadataList;
import inject.ValueProvider;
import io.flutter.view.AccessibilityBridge.*;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import jobs.Task;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.*;
import messaging.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sessions.SessionsComponent;
import support.Channels;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageHelperMiscTest {
    @Test
    public void channelSendsThroughTheCodecAndRegistersHandlers() throws Exception {
        MultiAdapter messenger = new MultiAdapter(new MessageDispatcher(), 3);
        // The channel encodes messages with JsonCodec. The handler's reply list reaches the send
        // callback decoded, so sending "there" yields ["hi","there"].
        SecureStorageHelper channel = new SecureStorageHelper(messenger, "greet", JsonCodec.INSTANCE, null);
        channel.setMessageHandler((message, reply) -> reply.reply(List.of("hi", message)));
        AtomicReference<Object> answer = new AtomicReference<>();
        channel.send("there", answer::set);
        assertEquals("[\"hi\",\"there\"]", answer.get().toString());

        SecureStorageHelper queued = new SecureStorageHelper(messenger, "q", JsonCodec.INSTANCE,
                messenger.dispatch(new QueueOptions()));
        BlockingQueue<Object> threads = new LinkedBlockingQueue<>();
        queued.setMessageHandler((message, reply) -> threads.add(Thread.currentThread().getName()));
        queued.send("x", null);
        assertEquals("MessageDispatcher", threads.poll(5, TimeUnit.SECONDS));
        // With the handler removed, a send still gets a reply, but it is null, which overwrites
        // the earlier answer.
        queued.setMessageHandler(null);
        queued.send("y", answer::set);
        assertNull(answer.get());
    }

    @Test
    public void resultSinkAndComponentProviders() {
        SecureStorageHelper sink = new SecureStorageHelper(0);
        sink.success(1);
        // error stores sqlite_error in primary, the message in tertiary and the details in extra.
        // The value from success stays in secondary.
        sink.error("details", "no such table");
        assertEquals(List.of(1, "sqlite_error", "no such table", "details"),
                Arrays.asList(sink.secondary, sink.primary, sink.tertiary, sink.extra));

        ValueProvider store = transport.EventStore::new;
        embedding.CaptureNode node = new embedding.CaptureNode(25, false);
        // With the last argument 9, get returns a helper of kind 8 that holds the capture node in
        // tertiary. With 10 below, get returns a SessionsComponent bound to the adapter's app.
        SecureStorageHelper scheduler = (SecureStorageHelper) new SecureStorageHelper(
                (ValueProvider) () -> (java.util.concurrent.Executor) Runnable::run, store, node, store, 9).get();
        assertEquals(8, scheduler.kind);
        assertSame(node, scheduler.tertiary);

        platform.AppInstance app = new platform.AppInstance();
        SessionsComponent component = (SessionsComponent) new SecureStorageHelper(new plugin.Adapter(app, 0),
                (ValueProvider) settings.SessionSettings::new, (ValueProvider) () -> coroutinectx.EmptyExecutionContext.INSTANCE,
                (ValueProvider) sessions.LifecycleService::new, 10).get();
        assertSame(app, component.app);
    }

    @Test
    public void spannableCarriesAttributeUrlAndLanguageSpans() {
        StringAttribute spell = new StringAttribute();
        spell.end = 5;
        spell.type = StringAttributeType.SPELLOUT;
        LocaleStringAttribute french = new LocaleStringAttribute();
        french.start = 6;
        french.end = 11;
        french.type = StringAttributeType.LOCALE;
        french.locale = "fr";
        // Over "Hello monde", the spell-out attribute spans 0 to 5 and the French attribute spans
        // 6 to 11. The whole text also gets an "en" LocaleSpan, listed after the French one, and a
        // URLSpan.
        SpannableString text = new SecureStorageHelper("Hello monde", List.of(spell, french), "en", "https://x.test", 0)
                .toSpannable();
        assertEquals(5, text.getSpanEnd(text.getSpans(0, 11, TtsSpan.class)[0]));
        LocaleSpan[] locales = text.getSpans(0, 11, LocaleSpan.class);
        assertEquals("fr 6 en", locales[0].getLocale() + " " + text.getSpanStart(locales[0]) + " " + locales[1].getLocale());
        assertEquals("https://x.test", text.getSpans(0, 11, URLSpan.class)[0].getURL());
        // A helper built with no text returns null.
        assertNull(new SecureStorageHelper(0).toSpannable());
    }

    @Test
    public void permissionChecksAreCached() {
        Application app = RuntimeEnvironment.getApplication();
        // The first answer for each permission is cached per instance. Granting both permissions
        // later does not change what this instance returns, while a new instance sees the grants.
        SecureStorageHelper first = new SecureStorageHelper(0);
        assertFalse(first.hasWakeLockPermission(app) || first.hasAccessNetworkStatePermission(app));
        shadowOf(app).grantPermissions("android.permission.WAKE_LOCK", "android.permission.ACCESS_NETWORK_STATE");
        assertFalse(first.hasWakeLockPermission(app) || first.hasAccessNetworkStatePermission(app));
        SecureStorageHelper second = new SecureStorageHelper(0);
        assertTrue(second.hasWakeLockPermission(app) && second.hasAccessNetworkStatePermission(app));
    }

    /** A MetadataList at 32 (vtable at 0) whose items (vtable at 8) hold an id and a code point vector. */
    private static ByteBuffer metadata(int[] ids, int[][] codepoints) {
        ByteBuffer b = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(0, (short) 8).putShort(2, (short) 8).putShort(6, (short) 4);
        b.putShort(8, (short) 18).putShort(10, (short) 12).putShort(12, (short) 4).putShort(24, (short) 8);
        b.putInt(32, 32).putInt(36, 64 - 36).putInt(64, ids.length);
        // Each item gets 64 bytes starting at offset 128. Slot 68 + 4 * i stores the distance from
        // that slot to item i, so items are reached by relative offsets.
        for (int i = 0, at = 128; i < ids.length; i++, at += 64) {
            b.putInt(68 + 4 * i, at - (68 + 4 * i));
            b.putInt(at, at - 8).putInt(at + 4, ids[i]).putInt(at + 8, 8).putInt(at + 16, codepoints[i].length);
            for (int j = 0; j < codepoints[i].length; j++) {
                // Code points start at at + 20, right after their count at at + 16, so one item
                // holds at most 11 of them in its 64 bytes.
                b.putInt(at + 20 + 4 * j, codepoints[i][j]);
            }
        }
        return b;
    }

    @Test
    public void emojiIndexReadsCodePointsFromTheBuffer() {
        int[] ids = {0x1F600, 0x2764};
        int[][] codepoints = {{0x1F600}, {0x2764, 0xFE0F}};
        SecureStorageHelper index = new SecureStorageHelper(Typeface.DEFAULT, new MetadataList(metadata(ids, codepoints), 32));
        assertEquals(new String(Character.toChars(0x1F600)) + "\u2764\0", new String((char[]) index.secondary));
        // The index is a trie keyed by code point. The single-point emoji has data at depth one,
        // while 0x2764 has data only at its child 0xFE0F, whose entry reports 0xFE0F as code point
        // 1.
        Node root = (Node) index.tertiary;
        assertNotNull(root.children.get(0x1F600).data);
        Node heart = root.children.get(0x2764);
        assertNull(heart.data);
        assertEquals(0xFE0F, heart.children.get(0xFE0F).data.codepointAt(1));
        // Entries with empty code point lists are rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new SecureStorageHelper(Typeface.DEFAULT, new MetadataList(metadata(ids, new int[2][0]), 32)));
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** None of the suspending calls here suspends, so each finishes before it returns. */
    private static final Continuation<Object> DONE = new Continuation<Object>() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
        }
    };

    @Test
    public void dataStoreMigratesOnceThenCaches() throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), "v1");
        StoreImpl store = new StoreImpl(file);
        SecureStorageHelper init = new SecureStorageHelper(store, List.of((Function1<String, String>) data -> data + "+m"));
        // The second initializeOnce does nothing, so the migration runs once: file and cache hold
        // v1+m, not v1+m+m.
        init.initializeOnce(DONE);
        init.initializeOnce(DONE);
        assertEquals("v1+m", Files.readString(file.toPath()));
        assertEquals("v1+m", store.cache.state.data);

        Files.writeString(file.toPath(), "v2");
        // A new initializer with no migrations rereads the rewritten file, and the same store's
        // cache now holds v2.
        new SecureStorageHelper(store, List.of()).initializeOnce(DONE);
        assertEquals("v2", store.cache.state.data);
    }

    @Test
    public void actorClosesItsChannelWhenTheJobEnds() {
        Task job = new Task();
        List<Throwable> causes = new ArrayList<>();
        SecureStorageHelper actor = new SecureStorageHelper(() -> job, causes::add, new lambdas.SuspendBlock(null, null, 1));
        Exception cause = new IllegalStateException("cancelled");
        // Finishing the job with a cause passes that cause to the completion handler and closes
        // the actor's channel with it.
        job.finish(cause);
        assertEquals(List.of(cause), causes);
        assertTrue(((Channels) actor.tertiary).getClosed() && ((Channels) actor.tertiary).getCause() == cause);
    }

    @Test
    public void flowSendsTheSourceValueWhileItsJobRuns() {
        Task job = new Task();
        SecureStorageHelper flow = new SecureStorageHelper(() -> "session-1", new camerax.SessionHandle() {}, job);
        List<Object> seen = new ArrayList<>();
        Function2<Object, Continuation<? super Unit>, Object> collector = (value, c) -> seen.add(value);
        ((flows.BlockFlow) flow.extra).collect(collector, DONE);
        // After the job finishes, collecting again emits nothing, so only the one value from the
        // running job is seen.
        job.finish(null);
        ((flows.BlockFlow) flow.extra).collect(collector, DONE);
        assertEquals(List.of("session-1"), seen);
        // getInstance returns one shared instance, whose kind is 0.
        assertSame(SecureStorageHelper.getInstance(), SecureStorageHelper.getInstance());
        assertEquals(0, SecureStorageHelper.getInstance().kind);
    }
}
