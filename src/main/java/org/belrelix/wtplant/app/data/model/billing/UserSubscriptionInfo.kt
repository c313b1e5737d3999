/*
 * Holds a user's subscription: product id, period end as a Calendar, and an optional provider.
 */
package org.belrelix.wtplant.app.data.model.billing

import java.util.Calendar

data class UserSubscriptionInfo(
    override val productId: String,
    override val currentPeriodEnd: Calendar,
    override val provider: String?,
) : ActiveSubscriptionInfo()
