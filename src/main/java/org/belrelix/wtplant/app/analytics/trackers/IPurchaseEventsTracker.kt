/*
 * Declares the consultation purchase event, with nullable order id, product info and consultation
 * count.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.model.PurchaseEventProductInfo

interface IPurchaseEventsTracker {

    fun trackEventPurchaseConsultation(orderId: String?, productInfo: PurchaseEventProductInfo, consultationsCount: Int)

}
