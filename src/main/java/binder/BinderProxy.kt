package binder

import android.os.IBinder
import android.os.Parcel

/** Calls a remote binder; every call parcel starts with [descriptor] as its interface token. */
open class BinderProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String) {
    fun obtainParcel(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(descriptor)
        return parcel
    }

    fun transact(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
