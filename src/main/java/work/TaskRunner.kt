/*
 * A single-method functional interface, so a Kotlin or Java lambda can stand for it.
 */
package work

fun interface TaskRunner {
    fun run()
}
