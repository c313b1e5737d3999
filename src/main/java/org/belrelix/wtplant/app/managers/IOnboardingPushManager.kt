/*
 * Declares turning the delayed onboarding push on and off.
 */
package org.belrelix.wtplant.app.managers

interface IOnboardingPushManager {
    fun enableDelayedOnboardingPush()
    fun disableDelayedOnboardingPush()
}
