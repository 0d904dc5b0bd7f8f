/*
 * Bundles a context, options, a queue handle and an int kind in read-only fields.
 */
package embedding

import android.content.Context
import options.Options
import queues.QueueHandle

class ContextService(
    @JvmField val context: Context,
    @JvmField val options: Options,
    @JvmField val queue: QueueHandle,
    @JvmField val kind: Int
)
