package org.belrelix.wtplant.app.analytics

interface IFacebookAnalytics :
    IEventTracker {

    override fun getTracker(): IEventTracker.Tracker = IEventTracker.Tracker.FACEBOOK

    fun trackPurchase(purchaseData: PurchaseData)

    /**
     * contentId and currency may be null, while price is always present.
     */
    data class PurchaseData(
        val contentId: String?,
        val currency: String?,
        val price: Double
    )
}
