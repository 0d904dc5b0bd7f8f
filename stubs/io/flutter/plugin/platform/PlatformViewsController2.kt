// Stand-in for Flutter's PlatformViewsController2: the platform views controller's view ids and view registry.
package io.flutter.plugin.platform

import android.util.SparseArray
import android.view.View

class PlatformViewsController2 {
    @JvmField val viewIds = HashSet<Int>()
    @JvmField val platformViews = SparseArray<View>()
}
