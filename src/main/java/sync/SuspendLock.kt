package sync

import java.util.ArrayDeque
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** A mutex for suspending code: lock waits without blocking a thread; unlock hands the lock to the next waiter. */
class SuspendLock {
  private var locked = false
  private val waiters = ArrayDeque<Continuation<Unit>>()

  suspend fun lock() {
    if (synchronized(this) { (!locked).also { locked = true } }) return
    suspendCoroutine { waiter ->
      val free = synchronized(this) { (!locked).also { if (it) locked = true else waiters.add(waiter) } }
      if (free) waiter.resume(Unit)
    }
  }

  fun unlock(owner: Any?) {
    val next = synchronized(this) {
      check(locked) { "This lock is not locked" }
      waiters.poll().also { if (it == null) locked = false }
    }
    next?.resume(Unit)
  }
}
