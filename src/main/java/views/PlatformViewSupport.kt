package views

import android.view.ViewGroup
import io.flutter.plugin.platform.PlatformViewsController2

object PlatformViewSupport {
    /** Drops the view registered under [viewId] and detaches it from its parent. */
    @JvmStatic
    fun onDispose(controller: PlatformViewsController2, viewId: Int) {
        val view = controller.platformViews.get(viewId)
        controller.platformViews.remove(viewId)
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
