/*
 * Describes an active subscription by product and period end, with its provider always reported as
 * the GoogleBilling constant.
 */
package org.belrelix.wtplant.app.data.model.billing

import java.util.Calendar

data class GoogleBillingSubscriptionInfo(
    override val productId: String,
    override val currentPeriodEnd: Calendar
) : ActiveSubscriptionInfo() {

    override val provider: String = GOOGLE_BILLING_PROVIDER

    companion object {
        const val GOOGLE_BILLING_PROVIDER = "GoogleBilling"
    }
}
