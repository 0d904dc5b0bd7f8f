package remote

import android.os.IBinder

/** Client of a bound service; [getService] wraps the binder it is connected to. */
abstract class BaseClient(@JvmField val binder: IBinder) {
    abstract fun getService(): Any
}
