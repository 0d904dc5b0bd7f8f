package dart

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import messaging.MessageHandler
import messaging.QueueOptions
import messaging.Reply
import queues.QueueHandle

/**
 * Routes messages inside the process: [send] hands a message to the handler registered for its channel (on that
 * handler's queue when it has one, else on the caller's thread) and the handler's reply goes back to the sender.
 * A channel without a handler replies null.
 */
class MessageDispatcher {
    private val handlers = ConcurrentHashMap<String, Pair<MessageHandler, QueueHandle?>>()
    private val queues = ConcurrentHashMap<Int, ExecutorService>()
    private val ids = AtomicInteger()

    /** Makes a queue: messages for the handlers registered on it run one at a time on its own thread. */
    fun dispatch(options: QueueOptions?): QueueHandle {
        val handle = QueueHandle(ids.incrementAndGet())
        queues[handle.id] = Executors.newSingleThreadExecutor { Thread(it, "MessageDispatcher").apply { isDaemon = true } }
        return handle
    }

    /** A null handler removes the channel's registration. */
    fun register(channel: String, handler: MessageHandler?, queue: QueueHandle?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = Pair(handler, queue)
    }

    fun send(channel: String, message: ByteBuffer?, reply: Reply?) {
        val entry = handlers[channel]
        if (entry == null) {
            reply?.reply(null)
            return
        }
        val deliver = Runnable { entry.first.onMessage(message, Reply { reply?.reply(it) }) }
        val queue = entry.second?.let { queues[it.id] }
        if (queue == null) deliver.run() else queue.execute(deliver)
    }
}
