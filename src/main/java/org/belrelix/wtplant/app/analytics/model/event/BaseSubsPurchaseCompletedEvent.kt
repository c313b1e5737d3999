/*
 * Base purchase-success analytics event sent to the Amplitude, AppsFlyer and Firebase trackers,
 * keeping product info and the trial flag as properties.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.IEventTracker
import org.belrelix.wtplant.app.analytics.model.Event

open class BaseSubsPurchaseCompletedEvent(
    name: String,
    bannerId: String?,
    val productInfo: PurchaseEventProductInfo,
    val trialUsed: Boolean,
) : Event(
    name,
    IEventTracker.Tracker.AMPLITUDE,
    IEventTracker.Tracker.APPSFLYER,
    IEventTracker.Tracker.FIREBASE
) {
    init {
        // A null banner id adds no banner_id parameter, so it appears only when a banner is known.
        bannerId?.let {
            params.put("banner_id", it)
        }
    }

    companion object {
        const val ARG_SUBSCRIPTION_ID = "sub_id"
    }
}
