package menuwrap

import android.content.Context
import android.view.Menu

/** A framework Menu over a support menu. */
class MenuWrapper(@JvmField val context: Context, @JvmField val wrapped: MenuImpl) : Menu by wrapped
