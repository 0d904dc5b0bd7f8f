/*
 * Keeps the first result passed to complete; later calls return false and leave value as it was.
 */
package jobs

/** A value set once. */
class Completion {
  @Volatile private var finished = false
  @JvmField @Volatile var value: Any? = null

  fun isFinished() = finished

  @Synchronized
  fun complete(result: Any?): Boolean {
    if (finished) return false
    value = result
    finished = true
    return true
  }
}
