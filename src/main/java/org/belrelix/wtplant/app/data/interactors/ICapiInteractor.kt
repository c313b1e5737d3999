/*
 * Contract for reacting to install attribution data, deep-link values and completed purchases.
 */
package org.belrelix.wtplant.app.data.interactors

interface ICapiInteractor {
    fun onConversationDataResult(data: Map<String, Any?>)

    fun onDeepLinkResult(deepLinkValue: String?)

    fun onPurchaseEvent(price: Double, currency: String)
}
