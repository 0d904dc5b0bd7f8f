/*
 * Receives the Throwable of a failed operation; Kotlin forbids a null one.
 */
package errors

interface ErrorCallback {
    fun onError(t: Throwable)
}
