/*
 * Reports a completed purchase as event_purchase_success. It passes the order id and product info
 * to the base class, with fixed null and false for the other two arguments.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.BasePurchaseCompletedEvent
import org.belrelix.wtplant.analytic.model.PurchaseEventProductInfo

class ConsultPurchaseCompletedEvent(
    orderId: String?,
    productInfo: PurchaseEventProductInfo
) : BasePurchaseCompletedEvent(
    "event_purchase_success",
    null,
    orderId,
    productInfo,
    false
)
