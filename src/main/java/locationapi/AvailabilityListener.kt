/*
 * A single-method callback for location availability updates, usable as a lambda.
 */
package locationapi

import com.google.android.gms.location.LocationAvailability

fun interface AvailabilityListener {
    fun onAvailability(availability: LocationAvailability)
}
