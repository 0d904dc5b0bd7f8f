/*
 * Creates a new MutableState cell holding the initial value, null allowed.
 */
package flow

object StateFlows {
    fun create(initial: Any?) = MutableState(initial)
}
