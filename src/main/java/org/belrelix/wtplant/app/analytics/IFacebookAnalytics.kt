/*
 * Facebook tracker contract fixed to FACEBOOK, adding purchase tracking with nullable content id
 * and currency.
 */
package org.belrelix.wtplant.app.analytics

interface IFacebookAnalytics :
    IEventTracker {

    override val tracker: IEventTracker.Tracker get() = IEventTracker.Tracker.FACEBOOK

    fun trackPurchase(purchaseData: PurchaseData)

    data class PurchaseData(
        val contentId: String?,
        val currency: String?,
        val price: Double
    )
}
