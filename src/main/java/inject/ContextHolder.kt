/*
 * Wraps one value of any type, possibly null, in a final field.
 */
package inject

class ContextHolder(@JvmField val value: Any?)
