/*
 * Decides when to offer the custom rate-review prompt and the rate-review banner, and records that
 * each was shown. The prompt depends on a recognition counter in camera preferences and on two
 * remote-config values. Once its flag is set in first-launch preferences, the prompt is never
 * offered again, and the banner follows the same rule. The system review flow is handed straight
 * to the rate-us manager.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.prefs.ICameraPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.managers.IRateUsManager
import org.belrelix.wtplant.app.repository.IRateReviewRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository

class RateReviewRepositoryImpl(
    private val cameraPrefsDataSource: ICameraPrefsDataSource,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val reminderRepository: IReminderRepository,
    private val rateUsManager: IRateUsManager
) : IRateReviewRepository {
    override fun launchSystemRateReview(onSystemRateReviewClosed: () -> Unit, onSystemRateReviewShown: () -> Unit) {
        rateUsManager.launchSystemRateReview(onSystemRateReviewShown, onSystemRateReviewClosed)
    }

    override suspend fun isRateReviewAvailableForShown(): Boolean {
        if (firstLaunchPrefsDataSource.wasCustomRateReviewShown()) return false

        val showRateReviewFirstTime = remoteConfigRepository.getShowRateReviewFirst()
        val recognitionTimes = cameraPrefsDataSource.getRecognitionTimesForReview()
        val showEveryTimes = remoteConfigRepository.getShowRateReview().toInt()

        // && binds tighter than ||. The result is true on the first recognition when the
        // first-time switch is on, or on every multiple of the interval, so an interval of 3 gives
        // 3, 6 and 9. An interval of 0 turns off the periodic case and avoids a modulo by zero.
        if (recognitionTimes == 1 && showRateReviewFirstTime || (showEveryTimes != 0 && recognitionTimes % showEveryTimes == 0)) {
            return true
        }
        return false
    }

    override suspend fun isRateReviewBannerAvailableForShow(): Boolean {
        if (firstLaunchPrefsDataSource.wasRateReviewBannerShown()) return false

        // Only an exact count of two reminders qualifies, so both fewer and more give false.
        return reminderRepository.allRemindersCount() == 2
    }

    override suspend fun incrementRecognitionTimesForReview() {
        cameraPrefsDataSource.incrementRecognitionTimesForReview()
    }

    override suspend fun setCustomRateReviewHasShown() {
        firstLaunchPrefsDataSource.setCustomRateReviewHasShown()
    }

    override suspend fun setRateReviewBannerHasShown() {
        firstLaunchPrefsDataSource.setRateReviewBannerHasShown()
    }
}
