/*
 * A single-method interface that maps a status input to any value, null included.
 */
package functions

import status.StatusInput

fun interface Mapper {
    fun map(input: StatusInput): Any?
}
