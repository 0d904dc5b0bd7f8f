/*
 * Records one outcome, a value and an exception either of which may be null, and marks it done,
 * all three fields being written under the object's lock.
 */
package tasks

class CompletionSource {
    @JvmField var done = false
    @JvmField var result: Any? = null
    @JvmField var error: Exception? = null

    @Synchronized
    fun complete(value: Any?, failure: Exception?) {
        result = value
        error = failure
        done = true
    }
}
