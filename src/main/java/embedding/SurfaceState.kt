/*
 * Keeps a view and its listener; the renderer stays null until assigned.
 */
package embedding

import android.view.View
import io.flutter.embedding.engine.renderer.FlutterRenderer

class SurfaceState(@JvmField val view: View, @JvmField val listener: Any?) {
    @JvmField var renderer: FlutterRenderer? = null
}
