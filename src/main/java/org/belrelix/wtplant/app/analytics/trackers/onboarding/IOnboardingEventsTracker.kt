/*
 * Declares the onboarding analytics calls: feature pages, the registration screen, sign-in
 * attempts and successes, the continue choice and the push prompt.
 */
package org.belrelix.wtplant.app.analytics.trackers.onboarding

import org.belrelix.wtplant.app.data.model.AuthProvider

interface IOnboardingEventsTracker {

    fun trackFeatureDisplayed(featurePageIndex: Int, type: Int)

    fun trackShowRegistration(type: Int)

    fun trackSignIn(provider: AuthProvider)

    fun trackSignInSuccess(provider: AuthProvider)

    fun trackContinue(newsEnabled: Boolean)

    fun trackCloseRegistration()

    fun trackOnboardingShowPush()

    fun trackOnboardingTapPush()
}
