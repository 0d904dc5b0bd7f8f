// Stand-in for io.flutter.embedding.engine.renderer.l_2: the Flutter renderer, reduced to its UI-display listeners.
package io.flutter.embedding.engine.renderer

open class l_2 {
    @JvmField val listeners = LinkedHashSet<Any?>()

    fun a(listener: Any?) {
        listeners.add(listener)
    }

    fun e(listener: Any?) {
        listeners.remove(listener)
    }
}
