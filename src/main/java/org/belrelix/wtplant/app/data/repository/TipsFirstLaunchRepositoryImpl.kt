/*
 * Forwards every tutorial and tip flag call straight to the first-launch preferences data source,
 * with no caching or extra logic, so all state lives in that store. Each getAndSet method is a
 * single delegation, so any read-then-mark behaviour happens inside that one data-source call. The
 * search filter flag instead has a separate read and an explicit setter. The my-plants tutorial
 * has a setter that takes no argument and a was-shown check.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository

internal class TipsFirstLaunchRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
) : ITipsFirstLaunchRepository {

    override suspend fun getAndSetDiagnoseCameraTipsShown(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetDiagnoseCameraTipsShown()
    }

    override suspend fun getAndSetIdentifyInsectCameraTipsShown(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetIdentifyInsectCameraTipsShown()
    }

    override suspend fun getAndSetIdentifyMushroomCameraTipsShown(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetIdentifyMushroomCameraTipsShown()
    }

    override suspend fun getAndSetIdentifyPlantCameraTipsShown(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetIdentifyPlantCameraTipsShown()
    }

    override suspend fun getAndSetIdentifyStoneCameraTipsShown(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetIdentifyStoneCameraTipsShown()
    }

    override suspend fun getAndSetLightMeterTipsShown(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetLightMeterTipsShown()
    }

    override suspend fun getAndSetPotMeterTipsShown(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetPotMeterTipsShown()
    }

    override suspend fun getSearchFilterTipsShown(): Boolean {
        return firstLaunchPrefsDataSource.getSearchFilterTipsShown()
    }

    /**
     * Resets through one data-source call; which flags it covers is decided by the data source,
     * not here.
     */
    override suspend fun resetAllTutorialsAndTips() {
        firstLaunchPrefsDataSource.resetAllTutorialsAndTips()

    }

    /**
     * Takes no argument, so this class offers no direct way to set the my-plants flag back to
     * false.
     */
    override suspend fun setMyPlantsTutorialShown() {
        firstLaunchPrefsDataSource.setMyPlantsTutorialShown()

    }

    /**
     * Unlike the getAndSet flags, the search filter flag can be set to either value, so callers
     * can clear it again.
     */
    override suspend fun setSearchFilterTipsShown(shown: Boolean) {
        firstLaunchPrefsDataSource.setSearchFilterTipsShown(shown)

    }

    override suspend fun wasMyPlantsTutorialShown(): Boolean {
        return firstLaunchPrefsDataSource.wasMyPlantsTutorialShown()
    }
}
