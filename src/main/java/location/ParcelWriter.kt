package location

import android.os.Parcel
import android.os.Parcelable

object ParcelWriter {
    /** Writes 0 for null, else 1 followed by the value's own fields. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        value.writeToParcel(parcel, 0)
    }
}
