package events

import messaging.EventEmitter

/** Forwards events to the sink a listener set; while none is set they are dropped. */
class EventRelay {
    @JvmField var sink: EventEmitter? = null

    fun relay(event: Any?) {
        sink?.success(event)
    }
}
