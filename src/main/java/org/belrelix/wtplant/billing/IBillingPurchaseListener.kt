/*
 * Purchase callbacks for one-time products: redeclares the inherited price update unchanged and
 * adds purchased, restored and consumed events, each carrying PurchaseInfo.
 */
package org.belrelix.wtplant.billing

interface IBillingPurchaseListener : IBillingServiceListener {
    override fun onPricesUpdated(mapInfo: Map<String, IBilling.ProductInfo>)
    fun onProductPurchased(purchaseInfo: IBilling.PurchaseInfo)
    fun onProductRestored(purchaseInfo: IBilling.PurchaseInfo)
    fun onProductConsumed(purchaseInfo: IBilling.PurchaseInfo)
}
