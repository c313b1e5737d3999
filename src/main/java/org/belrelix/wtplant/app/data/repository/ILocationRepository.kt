/*
 * Declares one-shot and last-known location lookups, address lookup from coordinates, and a
 * StateFlow updated between the start and stop calls.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.Location

typealias Milliseconds = Long

typealias Degrees = Double

interface ILocationRepository {

    suspend fun getFirstAvailableLocation(timeout: Milliseconds = GET_AVAILABLE_LOCATION_TIMEOUT): Location.Available

    suspend fun getLastKnownLocation(): Location.Available?

    suspend fun getAddress(latitude: Degrees, longitude: Degrees): String?

    fun startLocationUpdates()

    fun stopLocationUpdates()

    val isLocationEnabled: Boolean

    val locationState: StateFlow<Location?>

    companion object {

        // The default wait for getFirstAvailableLocation is 5000 ms, which is 5 seconds.
        const val GET_AVAILABLE_LOCATION_TIMEOUT = 5000L
    }
}
