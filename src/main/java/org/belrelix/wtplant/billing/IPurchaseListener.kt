/*
 * Callbacks for one-time products: purchased, restored or consumed results, plus refreshed prices
 * keyed by string.
 */
package org.belrelix.wtplant.billing

interface IPurchaseListener : IBillingServiceListener {
    fun onProductPurchased(purchaseInfo: IBilling.PurchaseInfo)
    fun onProductRestored(purchaseInfo: IBilling.PurchaseInfo)
    fun onProductConsumed(purchaseInfo: IBilling.PurchaseInfo)
    override fun onPricesUpdated(mapInfo: Map<String, IBilling.ProductInfo>)
}
