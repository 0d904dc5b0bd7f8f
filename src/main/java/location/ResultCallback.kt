package location

import android.os.Binder
import android.os.Parcel
import tasks.CompletionSource

/** Binder the service calls back with a status code: 0 completes [source], any other code fails it. */
class ResultCallback(@JvmField val kind: Int, @JvmField val source: CompletionSource) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val status = data.readInt()
        source.complete(null, if (status == 0) null else IllegalStateException("Status $status"))
        return true
    }
}
