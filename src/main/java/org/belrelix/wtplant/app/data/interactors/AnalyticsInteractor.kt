package org.belrelix.wtplant.app.data.interactors

import org.belrelix.wtplant.analytic.tracker.IUserIdAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.IGoogleFirebaseAnalytics

/**
 * Passes the signed-in user's id to every analytics tracker and the consent state to Firebase.
 */
class AnalyticsInteractor(
    private val contentAnalyticEventTracker: IUserIdAnalyticEventTracker,
    private val firebaseAnalytics: IGoogleFirebaseAnalytics
) : IAnalyticsInteractor {

    override fun setUserId(userId: Int, startNewSession: Boolean) {
        contentAnalyticEventTracker.setUserId(userId.toString(), startNewSession)
    }

    override fun updateConsentStatus() {
        firebaseAnalytics.updateConsentStatus()
    }
}
