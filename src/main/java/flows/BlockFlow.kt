package flows

import channels.OverflowPolicy
import coroutinectx.ExecutionContext
import lambdas.SuspendBlock

/** A cold flow: each collection runs the block, which sends values to the collector. */
class BlockFlow(private val block: SuspendBlock, @JvmField val context: ExecutionContext, @JvmField val capacity: Int,
  @JvmField val overflow: OverflowPolicy) {
  suspend fun collect(collector: suspend (Any?) -> Unit) = block.invoke(collector)
}
