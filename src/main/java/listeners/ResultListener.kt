/*
 * Declares one callback, runTask, which receives a job of any type.
 */
package listeners

interface ResultListener {
    fun runTask(job: Any?)
}
