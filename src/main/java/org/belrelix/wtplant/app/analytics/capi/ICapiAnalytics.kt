package org.belrelix.wtplant.app.analytics.capi

/**
 * Conversion API reporting: install attribution, deep links and purchases.
 */
interface ICapiAnalytics {

    fun onConversationDataResult(data: Map<String, Any>)

    fun onDeepLinkResult(deepLinkValue: String?)

    fun onPurchaseEvent(price: Double, currency: String, productId: String?, subscriptionId: String?)
}
