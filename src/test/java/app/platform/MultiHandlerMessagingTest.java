/*
 * Checks MultiHandler as the background messaging executor. It starts at most one background
 * engine and queues remote messages until the Dart side reports that it is initialized. It then
 * delivers them with the user callback handle read from shared preferences. Each message travels
 * as a marshalled parcel in the intent's notification extra.
 */
package app.platform;

import static io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import channels.ChannelCall;
import engine.BackgroundEngine;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import messaging.RemoteMessageData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import support.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerMessagingTest {
    /**
     * Builds an intent whose notification extra holds a marshalled RemoteMessageData with the
     * given message id and one data entry, k to v.
     */
    private static Intent message(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", id);
        bundle.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        new RemoteMessageData(bundle).writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return new Intent().putExtra("notification", bytes);
    }

    @Test
    public void queuedMessagesReachTheIsolateOnceItIsReady() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The stored handle 42 is expected later as userCallbackHandle in the delivered message.
        AppContextHolder.context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).edit()
                .putLong("user_callback_handle", 42L).commit();
        MultiHandler executor = new MultiHandler();
        CountDownLatch latch = new CountDownLatch(1);
        // This message is handed over before any engine has been started.
        executor.handleBackgroundMessage(message("m0"), latch);
        executor.startBackgroundIsolate(7L, null);
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundEngine engine = (BackgroundEngine) executor.tertiary;
        // A second start with handle 9 is ignored: the same engine remains, still holding
        // entrypoint handle 7.
        executor.startBackgroundIsolate(9L, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(engine, executor.tertiary);
        assertEquals(7L, engine.entrypointHandle);

        List<ChannelCall> toDart = new ArrayList<>();
        // The fake Dart side records each call and succeeds at once.
        engine.dart = (call, result) -> {
            toDart.add(call);
            result.success(null);
        };
        flutterBackgroundExecutor = executor;
        messagingQueue.addAll(List.of(message("m1"), message("m2")));
        CountDownLatch ready = new CountDownLatch(1);
        // Signalling initialized empties the queue and counts down the ready latch. Two calls
        // reach Dart, and the second is onMessage for m2 with its data map.
        engine.toPlatform("plugins.flutter.io/firebase_messaging_background",
                new ChannelCall("MessagingBackground#initialized", null), new backgroundexec.LatchResult(ready, 0));
        assertEquals(0, ready.getCount());
        assertEquals(List.of(), messagingQueue);
        assertEquals(2, toDart.size());
        assertEquals("MessagingBackground#onMessage", toDart.get(1).method);
        assertEquals(Map.of("userCallbackHandle", 42L, "message",
                Map.of("messageId", "m2", "data", Map.of("k", "v"))), toDart.get(1).arguments);

        // An intent without the notification extra leaves the latch untouched, while a valid
        // message counts it down once the engine is running.
        executor.handleBackgroundMessage(new Intent(), latch);
        assertEquals(1, latch.getCount());
        executor.handleBackgroundMessage(message("m3"), latch);
        assertEquals(0, latch.getCount());
    }
}
