/*
 * Callbacks for subscriptions that were purchased or restored, or reported as not existing.
 */
package org.belrelix.wtplant.billing

interface ISubscriptionListener : IBillingServiceListener {
    fun onSubscriptionPurchased(purchaseInfo: IBilling.PurchaseInfo)
    fun onSubscriptionRestored(purchaseInfo: IBilling.PurchaseInfo)
    fun onSubscriptionNotExist()
}
