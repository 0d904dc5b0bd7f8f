package embedding

import io.flutter.embedding.engine.renderer.l_2

interface RendererSurface {
    fun replaceRenderer(renderer: l_2)

    fun detachRenderer()

    fun clearRenderer()
}
