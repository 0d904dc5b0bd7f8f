/*
 * A binder proxy over the remote object, built with the DESCRIPTOR string below.
 */
package location

import android.os.IBinder
import binder.BinderProxy

class LocationService(remote: IBinder) : BinderProxy(remote, DESCRIPTOR) {
    companion object {
        const val DESCRIPTOR = "location.ILocationService"
    }
}
