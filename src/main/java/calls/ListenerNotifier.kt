/*
 * A callback with one method that reports location availability to a handler.
 */
package calls

interface ListenerNotifier {
    fun onLocationAvailability(handler: Any)
}
