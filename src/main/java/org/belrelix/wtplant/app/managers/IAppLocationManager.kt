/*
 * Declares location access through flags, a StateFlow of Location, start and stop calls, and
 * suspend lookups of the last known location and an address, which may be null.
 */
package org.belrelix.wtplant.app.managers

import kotlinx.coroutines.flow.StateFlow

import org.belrelix.wtplant.app.data.datasources.model.Location

interface IAppLocationManager {
    val isLocationEnabled: Boolean
    val isListeningLocationUpdates: Boolean
    val locationState: StateFlow<Location>
    fun startLocationUpdates()
    fun stopLocationUpdates()
    suspend fun getLastKnownLocation(): Location.Available?
    suspend fun getAddress(latitude: Double, longitude: Double): String?
}
