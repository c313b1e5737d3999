/*
 * Records a completed consultation purchase as two events, sent one after the other.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.model.PurchaseEventProductInfo
import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.BuyConsultSuccessEvent
import org.belrelix.wtplant.app.analytics.model.event.ConsultPurchaseCompletedEvent

class PurchaseEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IPurchaseEventsTracker {
    override fun trackEventPurchaseConsultation(
        orderId: String?,
        productInfo: PurchaseEventProductInfo,
        consultationsCount: Int
    ) {
        // The count is sent as text, so 3 becomes "3". If this first call throws, the completed
        // event with the nullable orderId is never sent.
        tracker.trackEvent(BuyConsultSuccessEvent(consultationsCount.toString()))
        tracker.trackEvent(ConsultPurchaseCompletedEvent(orderId, productInfo))
    }
}
