/*
 * Declares a flow telling whether the light meter is available, and a call marking its first use.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow

interface ILightMeterAvailabilityInteractor {
    fun isLightMeterAvailableFlow(): Flow<Boolean>
    suspend fun setLightMeterFirstUsed()
}
