/*
 * Tracks one-time tips and tutorials. Each getAndSet call reads a flag and marks it in one
 * suspending call, so a caller acts on the returned Boolean instead of making a separate read and
 * write. The my-plants tutorial and the search filter tips use separate set and get calls.
 * resetAllTutorialsAndTips covers them all.
 */
package org.belrelix.wtplant.app.repository

interface ITipsFirstLaunchRepository {
    suspend fun getAndSetIdentifyPlantCameraTipsShown(): Boolean
    suspend fun getAndSetIdentifyMushroomCameraTipsShown(): Boolean
    suspend fun getAndSetIdentifyStoneCameraTipsShown(): Boolean
    suspend fun getAndSetIdentifyInsectCameraTipsShown(): Boolean
    suspend fun getAndSetDiagnoseCameraTipsShown(): Boolean
    suspend fun getAndSetLightMeterTipsShown(): Boolean
    suspend fun getAndSetPotMeterTipsShown(): Boolean

    suspend fun setMyPlantsTutorialShown()
    suspend fun wasMyPlantsTutorialShown(): Boolean

    suspend fun setSearchFilterTipsShown(shown: Boolean)
    suspend fun getSearchFilterTipsShown(): Boolean

    suspend fun resetAllTutorialsAndTips()
}
