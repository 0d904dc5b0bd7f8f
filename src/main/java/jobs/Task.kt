package jobs

import coroutinectx.ExecutionContext

/** A job that finishes once, with an optional cause, and then tells its listeners; as a context it is its own job. */
class Task : ExecutionContext {
  private val listeners = ArrayList<(Throwable?) -> Unit>()
  private var finished = false
  private var cause: Throwable? = null

  override fun lookup(key: Any?): Any? = if (key === JobKey.INSTANCE) this else null

  fun isFinished() = synchronized(this) { finished }

  fun onFinished(listener: (Throwable?) -> Unit) {
    val done = synchronized(this) { finished.also { if (!it) listeners.add(listener) } }
    if (done) listener(cause)
  }

  fun finish(cause: Throwable?) {
    synchronized(this) {
      if (finished) return
      finished = true
      this.cause = cause
    }
    listeners.forEach { it(cause) }
  }
}
