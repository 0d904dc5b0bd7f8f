/*
 * A named marker: equality is identity, and toString gives its name.
 */
package symbols

class Symbol(@JvmField val name: String) {
    override fun toString() = name
}
