/*
 * A surface whose renderer can be replaced, detached or cleared.
 */
package embedding

import io.flutter.embedding.engine.renderer.FlutterRenderer

interface RendererSurface {
    fun replaceRenderer(renderer: FlutterRenderer)

    fun detachRenderer()

    fun clearRenderer()
}
