/*
 * Sealed subtype of SubscriptionInfo; every subclass must supply a product id, a period-end
 * Calendar and a provider, which may be null.
 */
package org.belrelix.wtplant.app.data.model.billing

import java.util.Calendar

sealed class ActiveSubscriptionInfo : SubscriptionInfo() {
    abstract val provider: String?
    abstract val productId: String
    abstract val currentPeriodEnd: Calendar
}
