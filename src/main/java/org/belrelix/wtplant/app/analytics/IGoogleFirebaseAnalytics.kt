package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.analytic.model.AnalyticTrackerType
import org.belrelix.wtplant.analytic.tracker.ISpecificAnalyticEventTracker

/**
 * This adds user id and consent calls, and the tracker type fixes routing to FIREBASE.
 */
interface IGoogleFirebaseAnalytics : ISpecificAnalyticEventTracker {

    override val type: AnalyticTrackerType
        get() = AnalyticTrackerType.FIREBASE

    fun setUserId(userId: String)
    fun updateConsentStatus()
}
