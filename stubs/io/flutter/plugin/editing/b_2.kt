// Stand-in for io.flutter.plugin.editing.b_2: a task callback with a run and a failure path.
package io.flutter.plugin.editing

interface b_2 {
    fun runTask(job: Any?)

    fun onError(t: Throwable)
}
