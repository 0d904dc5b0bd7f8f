/*
 * Parcels a location request as its int priority, then its long interval; a reader must use that
 * order.
 */
package locationapi

import android.os.Parcel
import android.os.Parcelable

class LocationRequestData(@JvmField val priority: Int, @JvmField val intervalMillis: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(priority)
        dest.writeLong(intervalMillis)
    }
}
