/*
 * Subscription callbacks: purchased, restored and not-existing events added to the inherited price
 * update.
 */
package org.belrelix.wtplant.billing

interface IBillingSubscriptionListener : IBillingServiceListener {
    fun onSubscriptionPurchased(purchaseInfo: IBilling.PurchaseInfo)
    fun onSubscriptionRestored(purchaseInfo: IBilling.PurchaseInfo)
    fun onSubscriptionNotExist()
}
