// Stand-in for io.flutter.plugin.platform.j: the platform views controller's view ids and view registry.
package io.flutter.plugin.platform

import android.util.SparseArray
import android.view.View

class j {
    @JvmField val k0 = HashSet<Int>()
    @JvmField val e0 = SparseArray<View>()
}
