package org.belrelix.wtplant.app.analytics

/**
 * This adds user id and consent calls, and the tracker fixes routing to FIREBASE.
 */
interface IGoogleFirebaseAnalytics : IEventTracker {

    override val tracker: Tracker
        get() = Tracker.FIREBASE

    fun setUserId(userId: String)
    fun updateConsentStatus()
}
