/*
 * Exposes the device location as the location manager's StateFlow and adds a suspend wait for the
 * first usable fix. On construction it runs a one-off warm-up: start updates, wait for an
 * Available location, log it, then stop updates. Address lookup and last-known location go
 * straight to the manager.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.managers.IAppLocationManager
import timber.log.Timber

class LocationRepositoryImpl(
    scope: CoroutineScope,
    private val locationManager: IAppLocationManager
) : ILocationRepository {

    override val locationState: StateFlow<Location> = locationManager.locationState

    init {
        // The finally block stops updates whether the wait returns, times out or the scope is
        // cancelled.
        scope.launch(Dispatchers.Main) {
            locationManager.startLocationUpdates()
            try {
                val firstAvailableLocation = getFirstAvailableLocation()
                Timber.d("firstAvailableLocation = $firstAvailableLocation")
            } finally {
                locationManager.stopLocationUpdates()
            }
        }
    }

    override suspend fun getAddress(latitude: Double, longitude: Double): String? {
        return locationManager.getAddress(latitude, longitude)
    }

    override suspend fun getFirstAvailableLocation(timeout: Long): Location.Available {
        // withTimeout throws a TimeoutCancellationException if no Available value arrives within
        // timeout milliseconds. The cast cannot fail, because first only returns a value that
        // passed the is-check.
        return withTimeout(timeout) {
            locationState.first { location -> location is Location.Available } as Location.Available
        }
    }

    override suspend fun getLastKnownLocation(): Location.Available? {
        return locationManager.getLastKnownLocation()
    }

    override val isLocationEnabled: Boolean
        get() = locationManager.isLocationEnabled

    override fun startLocationUpdates() {
        // Skips the call while the manager is already listening, so repeated calls do not restart
        // updates.
        if (!locationManager.isListeningLocationUpdates) {
            locationManager.startLocationUpdates()
        }
    }

    override fun stopLocationUpdates() {
        locationManager.stopLocationUpdates()
    }
}
