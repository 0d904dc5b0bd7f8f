// Stand-in for Flutter's FlutterRenderer, reduced to its UI-display listeners.
package io.flutter.embedding.engine.renderer

open class FlutterRenderer {
    @JvmField val listeners = LinkedHashSet<Any?>()

    fun addIsDisplayingFlutterUiListener(listener: Any?) {
        listeners.add(listener)
    }

    fun removeIsDisplayingFlutterUiListener(listener: Any?) {
        listeners.remove(listener)
    }
}
