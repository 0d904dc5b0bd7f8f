/*
 * Adapts a support-library action mode to the framework ActionMode type. Each setter writes into
 * the wrapped ModeBase's public fields and each getter reads them back, so both objects share one
 * state. The resource-id setters first resolve the string through context.
 */
package actionmode

import android.content.Context
import android.view.ActionMode
import android.view.MenuInflater
import android.view.View

/** A framework ActionMode over a support action mode. */
class ModeWrapper(@JvmField val context: Context, @JvmField val wrapped: ModeBase) : ActionMode() {
  override fun setTitle(title: CharSequence?) { wrapped.title = title }
  override fun setTitle(resId: Int) { wrapped.title = context.getString(resId) }
  override fun setSubtitle(subtitle: CharSequence?) { wrapped.subtitle = subtitle }
  override fun setSubtitle(resId: Int) { wrapped.subtitle = context.getString(resId) }
  override fun setCustomView(view: View?) { wrapped.customView = view }
  override fun invalidate() = wrapped.invalidate()
  override fun finish() = wrapped.finish()
  override fun getMenu() = wrapped.menu
  override fun getTitle() = wrapped.title
  override fun getSubtitle() = wrapped.subtitle
  override fun getCustomView() = wrapped.customView
  /**
   * Builds a new inflater on each call, bound to the wrapper's context.
   */
  override fun getMenuInflater() = MenuInflater(context)
}
