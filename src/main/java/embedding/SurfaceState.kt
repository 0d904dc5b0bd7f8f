package embedding

import android.view.View
import io.flutter.embedding.engine.renderer.l_2

class SurfaceState(@JvmField val view: View, @JvmField val listener: Any?) {
    @JvmField var renderer: l_2? = null
}
