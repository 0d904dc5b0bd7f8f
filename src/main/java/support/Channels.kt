package support

/** A message channel of some capacity that can be closed, with a cause. */
class Channels private constructor(@JvmField val capacity: Int) {
  @Volatile var closed = false
    private set
  @Volatile var cause: Throwable? = null
    private set

  fun close(cause: Throwable?) {
    this.cause = cause
    closed = true
  }

  companion object {
    /** As a coroutine channel is made: capacity, overflow policy, undelivered-element handler, defaults mask. */
    @JvmStatic
    fun create(capacity: Int, onOverflow: Any?, onUndelivered: Any?, defaults: Int) = Channels(capacity)
  }
}
