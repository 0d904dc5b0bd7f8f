/*
 * Holds one integer of option flags, fixed at construction.
 */
package options

class Options(@JvmField val flags: Int)
