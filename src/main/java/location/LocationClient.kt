/*
 * Each getService call wraps the client's binder in a new LocationService.
 */
package location

import android.os.IBinder
import remote.BaseClient

class LocationClient(binder: IBinder) : BaseClient(binder) {
    override fun getService(): Any = LocationService(binder)
}
