// Stand-in for Google Play services' LocationAvailability: the value handed to availability listeners.
package com.google.android.gms.location

class LocationAvailability
