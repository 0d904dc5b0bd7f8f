// Stand-in for firebase_messaging's background service: only its queue of intents received before the isolate was ready (f0) and its executor (g0).
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import app.platform.MultiHandler;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FlutterFirebaseMessagingBackgroundService {
    public static final List<Intent> f0 = Collections.synchronizedList(new LinkedList<>());
    public static MultiHandler g0;
}
