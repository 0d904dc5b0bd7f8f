package backpress

import flow.MutableState

/** Registered back handlers, the gesture in progress (state 0 idle, -1 started) and its latest event. */
class BackDispatcher {
  class Entry(@JvmField val owner: Any, @JvmField val handler: BackCallback, @JvmField val priority: Int)

  private val entries = ArrayList<Entry>()
  @JvmField var state = 0
  @JvmField var activeEntry: Entry? = null
  @JvmField var activeOwner: BackCallback? = null
  @JvmField val events = MutableState(null)

  fun register(owner: Any, handler: BackCallback, priority: Int) {
    entries.add(Entry(owner, handler, priority))
  }

  /** The latest registered entry of [priority], or of the highest priority when it is -1. */
  fun findCallback(priority: Int): Entry? =
    entries.asReversed().filter { priority == -1 || it.priority == priority }.maxByOrNull { it.priority }
}
