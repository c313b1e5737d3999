/*
 * Gates pot-meter use on a one-time free use or an earned reward.
 */
package org.belrelix.wtplant.app.data.interactors.potmeter

interface IPotMeterAvailabilityInteractor {
    suspend fun isPotMeterUseAvailable() : Boolean
    suspend fun setPotMeterFirstUsed()
    suspend fun setPotMeterHasReward()
    suspend fun setPotMeterUsedReward()
}
