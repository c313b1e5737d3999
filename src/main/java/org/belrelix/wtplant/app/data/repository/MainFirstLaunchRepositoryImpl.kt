/*
 * Keeps first-launch and onboarding state in a prefs data source: session counters and the
 * first-launch, first-main-screen, GDPR and app-setup-waiting flags. The delayed onboarding push
 * is switched through the push manager. Nearly every method passes straight through. Two add
 * logic: login-screen sessions are counted only after onboarding has been shown, and marking
 * onboarding as shown also turns the delayed push off.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.managers.IOnboardingPushManager
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository

class MainFirstLaunchRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val onboardingPushManager: IOnboardingPushManager,
) : IMainFirstLaunchRepository {

    override suspend fun clearLoginSessionCount() {
        firstLaunchPrefsDataSource.clearLoginSessionCount()
    }

    override suspend fun disableDelayedOnboardingPush() {
        onboardingPushManager.disableDelayedOnboardingPush()
    }

    override suspend fun enableDelayedOnboardingPush() {
        onboardingPushManager.enableDelayedOnboardingPush()
    }

    /**
     * The read and the increment happen in one data-source call, so callers use its returned value
     * instead of pairing a get with a separate set.
     */
    override suspend fun getAndIncrementSessionsCount(): Int {
        return firstLaunchPrefsDataSource.getAndIncrementSessionsCount()
    }

    /**
     * Like the session counter, reading and updating the first-launch flag is a single data-source
     * call.
     */
    override suspend fun getAndSetFirstLaunch(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetFirstLaunch()
    }

    override suspend fun getLoginScreenSessionCount(): Int {
        return firstLaunchPrefsDataSource.getLoginScreenSessionCount()
    }

    override suspend fun incrementLoginScreenSessionCount() {
        // Until onboarding is marked shown, this returns without writing, so the login-screen
        // count keeps its earlier value.
        if (!isOnboardingShown()) return

        firstLaunchPrefsDataSource.incrementLoginScreenSessionCount()
    }

    override suspend fun isAppSetupWaitingEnabled(): Boolean {
        return firstLaunchPrefsDataSource.isAppSetupWaitingEnabled()
    }

    override suspend fun isFirstMainScreenLaunch(): Boolean {
        return firstLaunchPrefsDataSource.isFirstMainScreenLaunch()
    }

    override suspend fun isGdprShown(): Boolean {
        return firstLaunchPrefsDataSource.isGdprShown()
    }

    override suspend fun isOnboardingShown(): Boolean {
        return firstLaunchPrefsDataSource.isOnboardingShown()
    }

    override suspend fun markOnboardingAsShown() {
        // The delayed push is disabled before the shown flag is written, so the flag is only
        // stored after the push has been turned off.
        onboardingPushManager.disableDelayedOnboardingPush()
        firstLaunchPrefsDataSource.markOnboardingAsShown(true)
    }

    override suspend fun setAppSetupWaitingEnabled(isEnabled: Boolean) {
        firstLaunchPrefsDataSource.setAppSetupWaitingEnabled(isEnabled)
    }

    override suspend fun setFirstMainScreenLaunch(value: Boolean) {
        firstLaunchPrefsDataSource.setFirstMainScreenLaunch(value)
    }

    override suspend fun setGdprShown(shown: Boolean) {
        firstLaunchPrefsDataSource.setGdprShown(shown)
    }
}
