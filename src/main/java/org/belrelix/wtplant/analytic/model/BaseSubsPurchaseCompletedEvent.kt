/*
 * Base analytic event for a completed subscription purchase, sent to three trackers; it keeps
 * product info and the trial flag, and records a banner id param only when one is given.
 */
package org.belrelix.wtplant.analytic.model

open class BaseSubsPurchaseCompletedEvent(
    name: String,
    bannerId: String?,
    val productInfo: PurchaseEventProductInfo,
    val trialUsed: Boolean
) : AnalyticEvent(name) {

    override val supportedTrackersSet: Set<AnalyticTrackerType> = setOf(
        AnalyticTrackerType.AMPLITUDE,
        AnalyticTrackerType.APPSFLYER,
        AnalyticTrackerType.FIREBASE
    )

    init {
        // A null banner id leaves params without the banner key.
        if (bannerId != null) {
            params.apply {
                put(BANNER_ID, bannerId)
            }
        }
    }

    companion object {
        const val SUBSCRIPTION_ID = "sub_id"
        private const val BANNER_ID = "banner_id"
    }
}
