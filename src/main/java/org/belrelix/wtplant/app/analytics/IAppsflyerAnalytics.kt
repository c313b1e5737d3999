package org.belrelix.wtplant.app.analytics

import android.app.Activity
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType
import org.belrelix.wtplant.analytic.tracker.ISpecificAnalyticEventTracker
import org.json.JSONObject

/**
 * Fixes the tracker type to APPSFLYER for routing, and adds the start and deep link calls.
 */
interface IAppsflyerAnalytics : ISpecificAnalyticEventTracker {

    override val type: AnalyticTrackerType
        get() = AnalyticTrackerType.APPSFLYER

    fun start(activity: Activity)

    /**
     * Suspends until AppsFlyer has found a deep link that is not handled yet.
     */
    suspend fun getDeepLinkDataJson(): JSONObject

    fun onDeepLinkHandled()
}
