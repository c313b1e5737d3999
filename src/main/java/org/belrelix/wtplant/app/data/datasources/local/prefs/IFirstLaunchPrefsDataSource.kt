/*
 * Contract for one-time and per-launch state. It covers first-launch and first-main-screen
 * markers, GDPR and onboarding flags, session and in-app-update ask counters, and app version
 * tracking. It also holds shown flags for tutorials, tips and prompts, the login-screen session
 * count and the last What's New version shown. Many calls are getAndSet or getAndIncrement pairs,
 * which return a stored value and update it in the same call.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IFirstLaunchPrefsDataSource {

    suspend fun setFirstMainScreenLaunch(value: Boolean)

    suspend fun isFirstMainScreenLaunch(): Boolean

    /**
     * Flow form of isGdprShown, for observers that must react when the flag is written later.
     */
    fun isGdprShownFlow(): Flow<Boolean>

    suspend fun isGdprShown(): Boolean

    suspend fun setGdprShown(shown: Boolean)

    suspend fun isAppSetupWaitingEnabled(): Boolean

    suspend fun setAppSetupWaitingEnabled(isEnabled: Boolean)

    suspend fun getAndIncrementSessionsCount(): Int

    suspend fun getAndIncrementInAppUpdateAskCount(): Int

    suspend fun resetInAppUpdateAskCount()

    suspend fun getAndSetFirstLaunch(): Boolean

    suspend fun setLastUsedAppVersion(version: Int)

    /**
     * The caller supplies the fallback, so this works before any version has been stored.
     */
    suspend fun getLastUsedAppVersion(defaultVersion: Int): Int

    /**
     * Accepts null, matching the nullable values of lastUpdateAppVersionCode.
     */
    suspend fun setLastUpdateAppVersionCode(version: Int?)

    /**
     * Exposed as a property rather than a function, unlike the other flow in this interface.
     */
    val lastUpdateAppVersionCode: Flow<Int?>

    // Tutorials and tips
    suspend fun isLightMeterFirstUse(): Boolean

    suspend fun getAndSetLightMeterTipsShown(): Boolean

    suspend fun setLightMeterFirstUsed()

    suspend fun getAndSetDiagnoseCameraTipsShown(): Boolean

    suspend fun getAndSetIdentifyMushroomCameraTipsShown(): Boolean

    suspend fun getAndSetIdentifyMushroomCameraWarningMessageShown(): Boolean

    suspend fun getAndSetIdentifyPlantCameraTipsShown(): Boolean

    suspend fun getAndSetIdentifyStoneCameraTipsShown(): Boolean

    suspend fun getAndSetIdentifyInsectCameraTipsShown(): Boolean

    suspend fun getAndSetPotMeterTipsShown(): Boolean

    suspend fun markOnboardingAsShown(shown: Boolean)

    suspend fun isOnboardingShown(): Boolean

    suspend fun getSearchFilterTipsShown(): Boolean

    suspend fun setSearchFilterTipsShown(shown: Boolean)

    suspend fun setMyPlantsTutorialShown()

    suspend fun wasMyPlantsTutorialShown(): Boolean

    suspend fun setWidgetChooserForSetReminderShown(shown: Boolean)

    suspend fun isWidgetChooserForSetReminderShow(): Boolean

    suspend fun setRateReviewBannerHasShown()

    suspend fun wasRateReviewBannerShown(): Boolean

    suspend fun setCustomRateReviewHasShown()

    suspend fun wasCustomRateReviewShown(): Boolean

    suspend fun setAutoStartWhiteListShown()

    suspend fun wasAutoStartWhiteListShown(): Boolean

    suspend fun setUseCapiDataOnNonFreshInstall(use: Boolean)
    suspend fun useCapiDataOnNonFreshInstall(): Boolean

    /**
     * Resets all tutorials and tips flags.
     */
    suspend fun resetAllTutorialsAndTips()

    suspend fun incrementLoginScreenSessionCount()

    suspend fun getLoginScreenSessionCount(): Int

    suspend fun clearLoginSessionCount()

    /**
     * Nullable result, unlike getLastUsedAppVersion, which takes a default instead.
     */
    suspend fun getWhatsNewVersionShown(): Int?

    suspend fun setWhatsNewVersionShown(version: Int)

    companion object {
        // A named cap for tracked sessions; nothing in this interface applies it, so
        // implementations or callers must do so.
        const val MAX_TRACKED_SESSIONS = 10
    }
}
