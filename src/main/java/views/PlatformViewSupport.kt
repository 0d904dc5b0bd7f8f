package views

import android.view.ViewGroup
import io.flutter.plugin.platform.j

object PlatformViewSupport {
    /** Drops the view registered under [viewId] and detaches it from its parent. */
    @JvmStatic
    fun onDispose(controller: j, viewId: Int) {
        val view = controller.e0.get(viewId)
        controller.e0.remove(viewId)
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
