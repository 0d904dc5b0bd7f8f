/*
 * A callback with a single accept method over two untyped arguments.
 */
package calls

interface ClientCall {
    fun accept(iInterface: Any, source: Any)
}
