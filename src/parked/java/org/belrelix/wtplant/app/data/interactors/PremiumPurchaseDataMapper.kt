/*
 * Builds purchase data from the premium flag and the optional active subscription info.
 */
package org.belrelix.wtplant.app.data.interactors

import org.belrelix.wtplant.app.data.model.billing.ActiveSubscriptionInfo
import java.util.Date

internal class PremiumPurchaseDataMapper {

    suspend operator fun invoke(
        premium: Boolean,
        info: ActiveSubscriptionInfo?
    ): IterableInteractor.PurchaseData {
        // Any null link in the info chain leaves that field null; purchaseTime becomes a Date read
        // as epoch milliseconds, and purchased always mirrors premium.
        return IterableInteractor.PurchaseData(
            purchaseDate = info?.purchaseTime?.let { Date(it) },
            subscriptionPeriod = info?.productInfo?.productDetails?.subscriptionPeriod,
            trialPeriod = info?.productInfo?.productDetails?.freeTrailPeriod,
            purchased = premium
        )
    }
}
