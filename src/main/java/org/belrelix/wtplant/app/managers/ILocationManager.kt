package org.belrelix.wtplant.app.managers

import org.belrelix.wtplant.app.data.datasources.model.Location
import kotlinx.coroutines.flow.StateFlow

interface ILocationManager {
    val locationUpdates: StateFlow<Location>

    fun startLocationUpdates()
    fun stopLocationUpdates()
}
