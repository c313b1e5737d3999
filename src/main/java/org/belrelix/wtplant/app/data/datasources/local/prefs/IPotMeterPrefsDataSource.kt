/*
 * Declares suspend read and write pairs for three stored pot-meter flags: unlimited use, first
 * use, and an advertised measuring allowance.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IPotMeterPrefsDataSource {
    suspend fun setPotMeterUnlimited(isUnlimited: Boolean)
    suspend fun isPotMeterUnlimited(): Boolean

    suspend fun setPotMeterFirstUsed()
    suspend fun isPotMeterFirstUse(): Boolean

    suspend fun setAdvertisedMeasuring(available: Boolean)
    suspend fun isAvailableAdvertisedMeasuring(): Boolean
}
