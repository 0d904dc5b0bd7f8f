package embedding

import android.util.Log
import messaging.JsonCodec
import messaging.Messenger
import messaging.Reply

/** A fragment hosting the engine through its delegate; events reach the engine only while it is attached. */
class HostFragment(@JvmField val delegate: Delegate) {
  fun isAttachedFor(event: String): Boolean {
    if (!delegate.attached) {
      Log.w("FlutterFragment", "FlutterFragment $event called after release.")
    }
    return delegate.attached
  }

  class Delegate(@JvmField var engine: Engine?) {
    @JvmField var attached = true

    fun ensureAlive() = check(attached) { "Cannot execute method on a destroyed FlutterActivityAndFragmentDelegate." }
  }

  class Engine(messenger: Messenger) {
    @JvmField val backGesture = BackGesture(messenger)
  }

  class BackGesture(messenger: Messenger) {
    @JvmField val channel = MethodChannel(messenger, "flutter/backgesture")
  }

  /** Method calls sent as JSON {"method", "args"} messages on one channel. */
  class MethodChannel(private val messenger: Messenger, private val name: String) {
    fun invokeMethod(method: String, arguments: Any?, reply: Reply?) =
      messenger.send(name, JsonCodec.INSTANCE.encode(mapOf("method" to method, "args" to arguments)), reply)
  }
}
