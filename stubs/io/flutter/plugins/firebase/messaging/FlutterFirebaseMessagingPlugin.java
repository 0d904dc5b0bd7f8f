// Stand-in for firebase_messaging's plugin object, which the task runner (MultiHandler kind 10) is built for.
package io.flutter.plugins.firebase.messaging;

public class FlutterFirebaseMessagingPlugin {
}
