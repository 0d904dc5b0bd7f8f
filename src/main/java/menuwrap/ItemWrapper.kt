package menuwrap

import android.content.Context
import android.view.MenuItem
import menuitem.SupportItem

/** A framework MenuItem over a support menu item. */
class ItemWrapper(@JvmField val context: Context, @JvmField val wrapped: SupportItem) : MenuItem by wrapped
