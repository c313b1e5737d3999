/*
 * Suspend read and write of the light meter's unlimited flag.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface ILightMeterPrefsDataSource {

    suspend fun isLightMeterUnlimited(): Boolean

    suspend fun setLightMeterUnlimited(isUnlimited: Boolean)
}
