/*
 * Purchase-completed event that is routed to all three trackers and records a non-null banner id
 * under the "banner_id" param.
 */
package org.belrelix.wtplant.analytic.model

open class BasePurchaseCompletedEvent(
    name: String,
    bannerId: String?,
    val orderId: String?,
    val productInfo: PurchaseEventProductInfo,
    val trialUsed: Boolean
) : AnalyticEvent(name) {

    override val supportedTrackersSet: Set<AnalyticTrackerType> =
        setOf(AnalyticTrackerType.AMPLITUDE, AnalyticTrackerType.APPSFLYER, AnalyticTrackerType.FIREBASE)

    init {
        // A null banner id adds no entry, so params stays empty.
        if (bannerId != null) params[BANNER_ID] = bannerId
    }

    companion object {
        const val SUBSCRIPTION_ID = "sub_id"
        private const val BANNER_ID = "banner_id"
    }
}
