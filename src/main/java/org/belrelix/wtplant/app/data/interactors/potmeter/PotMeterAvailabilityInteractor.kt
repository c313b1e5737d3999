/*
 * Decides from two stored flags whether the pot meter may be used. It also records when the free
 * use is spent and when a reward is gained or spent.
 */
package org.belrelix.wtplant.app.data.interactors.potmeter

import org.belrelix.wtplant.app.data.datasources.local.prefs.IPotMeterPrefsDataSource

class PotMeterAvailabilityInteractor(
    private val potMeterPrefsDataSource: IPotMeterPrefsDataSource
) : IPotMeterAvailabilityInteractor {
    override suspend fun isPotMeterUseAvailable(): Boolean {
        // A pending reward allows use even after the free use is spent. Otherwise use is allowed
        // only while the first-use flag is still unspent.
        if (potMeterPrefsDataSource.isAvailableAdvertisedMeasuring()) return true
        return potMeterPrefsDataSource.isPotMeterFirstUse()
    }
    override suspend fun setPotMeterFirstUsed() {
        potMeterPrefsDataSource.setPotMeterFirstUsed()
    }
    override suspend fun setPotMeterHasReward() {
        potMeterPrefsDataSource.setAdvertisedMeasuring(true)
    }
    override suspend fun setPotMeterUsedReward() {
        potMeterPrefsDataSource.setAdvertisedMeasuring(false)
    }
}
