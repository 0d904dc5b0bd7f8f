package datastore

import l8.SecureStorageHelper
import support.Channels

/** When an actor's job finishes: tells [onComplete] and closes the actor's channel (kind 5 tertiary) with the cause. */
class FinishListener(private val onComplete: CompletionCallback, private val actor: SecureStorageHelper, kind: Int) :
  (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    onComplete.onComplete(cause)
    (actor.tertiary as Channels).close(cause)
  }
}
