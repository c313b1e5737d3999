/*
 * Declares the first-launch and session state of the main screen: counters for app sessions and
 * login-screen sessions, and flags for onboarding, GDPR, the first main screen launch, the app
 * setup wait and the delayed onboarding push.
 */
package org.belrelix.wtplant.app.repository

interface IMainFirstLaunchRepository {
    suspend fun clearLoginSessionCount()
    suspend fun disableDelayedOnboardingPush()
    suspend fun enableDelayedOnboardingPush()
    suspend fun getAndIncrementSessionsCount(): Int
    suspend fun getAndSetFirstLaunch(): Boolean
    suspend fun getLoginScreenSessionCount(): Int
    suspend fun incrementLoginScreenSessionCount()
    suspend fun isAppSetupWaitingEnabled(): Boolean
    suspend fun isFirstMainScreenLaunch(): Boolean
    suspend fun isGdprShown(): Boolean
    suspend fun isOnboardingShown(): Boolean
    suspend fun markOnboardingAsShown()
    suspend fun setAppSetupWaitingEnabled(isEnabled: Boolean)
    suspend fun setFirstMainScreenLaunch(value: Boolean)
    suspend fun setGdprShown(shown: Boolean)
}
