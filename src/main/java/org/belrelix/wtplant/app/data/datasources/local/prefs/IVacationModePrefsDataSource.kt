/*
 * Sets, reads and removes a vacation-mode start and end pair of longs, plus an onboarding-shown
 * get-and-set.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IVacationModePrefsDataSource {

    suspend fun setVacationMode(start: Long, end: Long)

    suspend fun getVacationModeStart(): Long

    suspend fun getVacationModeEnd(): Long

    suspend fun removeVacationMode()

    suspend fun getAndSetOnboardingShown(): Boolean
}
