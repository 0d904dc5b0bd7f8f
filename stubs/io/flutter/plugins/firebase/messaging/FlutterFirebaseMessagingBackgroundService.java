// Stand-in for firebase_messaging's background service: only its queue of intents received before the isolate was ready and its background executor.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import app.platform.MultiHandler;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FlutterFirebaseMessagingBackgroundService {
    public static final List<Intent> messagingQueue = Collections.synchronizedList(new LinkedList<>());
    public static MultiHandler flutterBackgroundExecutor;
}
