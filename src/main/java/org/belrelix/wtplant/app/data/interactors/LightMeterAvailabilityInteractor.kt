/*
 * Reports whether the light meter may be used. Each premium-state emission maps to true for
 * premium users, and otherwise to the first-use flag from first-launch prefs.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ILightMeterPrefsDataSource
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow

class LightMeterAvailabilityInteractor(
    private val premiumStateRepository: IPremiumStateRepository,
    val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val lightMeterPrefsDataSource: ILightMeterPrefsDataSource,
) : ILightMeterAvailabilityInteractor {
    /**
     * The flag is read only when the premium flow emits, so changing the flag alone does not emit
     * a new value.
     */
    override fun isLightMeterAvailableFlow(): Flow<Boolean> = premiumStateRepository.isPremiumFlow().map { isPremium ->
        isPremium || firstLaunchPrefsDataSource.isLightMeterFirstUse()
    }

    override suspend fun setLightMeterFirstUsed() = firstLaunchPrefsDataSource.setLightMeterFirstUsed()
}
