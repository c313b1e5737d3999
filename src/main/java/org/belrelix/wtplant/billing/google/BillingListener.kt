/*
 * Fans billing events out to registered listeners, keeping separate lists for purchase,
 * subscription and connection listeners. Each event method calls every listener in its matching
 * list, in registration order. Errors and connection status go to connection listeners, in-app
 * prices to purchase listeners and subscription prices to subscription listeners. close empties
 * all three lists, so later events reach no one until listeners are added again.
 */
package org.belrelix.wtplant.billing.google

import org.belrelix.wtplant.billing.IBilling
import org.belrelix.wtplant.billing.IBillingClientConnectionListener
import org.belrelix.wtplant.billing.IBillingPurchaseListener
import org.belrelix.wtplant.billing.IBillingSubscriptionListener

internal class BillingListener : IBilling.IListener {

    private val purchaseListeners = mutableListOf<IBillingPurchaseListener>()
    private val subscriptionListeners = mutableListOf<IBillingSubscriptionListener>()
    private val billingClientConnectedListeners = mutableListOf<IBillingClientConnectionListener>()

    /**
     * isRestore picks the callback: true reports a restored product and false a fresh purchase,
     * with the same purchaseInfo passed to every purchase listener.
     */
    private fun productOwnedInternal(purchaseInfo: IBilling.PurchaseInfo, isRestore: Boolean) {
        purchaseListeners.forEach {
            when (isRestore) {
                true -> it.onProductRestored(purchaseInfo)
                false -> it.onProductPurchased(purchaseInfo)
            }
        }
    }

    private fun subscriptionOwnedInternal(purchaseInfo: IBilling.PurchaseInfo, isRestore: Boolean) {
        subscriptionListeners.forEach {
            when (isRestore) {
                true -> it.onSubscriptionRestored(purchaseInfo)
                false -> it.onSubscriptionPurchased(purchaseInfo)
            }
        }
    }

    override fun addBillingClientConnectionListener(
        billingClientConnectionListener: IBillingClientConnectionListener
    ) {
        // There is no duplicate check, so a listener added twice is called twice per event, and
        // one remove call drops only one of the copies.
        billingClientConnectedListeners.add(billingClientConnectionListener)
    }

    override fun addPurchaseListener(purchaseListener: IBillingPurchaseListener) {
        purchaseListeners.add(purchaseListener)
    }

    override fun addSubscriptionListener(subscriptionListener: IBillingSubscriptionListener) {
        subscriptionListeners.add(subscriptionListener)
    }

    /**
     * Errors go only to connection listeners, so purchase and subscription listeners are not told.
     */
    override fun billingError(throwable: Throwable) {
        billingClientConnectedListeners.forEach {
            it.onSomeError(throwable)
        }
    }

    override fun close() {
        subscriptionListeners.clear()
        purchaseListeners.clear()
        billingClientConnectedListeners.clear()
    }

    override fun isBillingClientConnected(status: Boolean) {
        billingClientConnectedListeners.forEach {
            it.onConnected(status)
        }
    }

    /**
     * Consumption is reported to purchase listeners, not to subscription listeners.
     */
    override fun productConsumed(purchaseInfo: IBilling.PurchaseInfo) {
        purchaseListeners.forEach {
            it.onProductConsumed(purchaseInfo)
        }
    }

    override fun productOwned(purchaseInfo: IBilling.PurchaseInfo, isRestore: Boolean) {
        productOwnedInternal(purchaseInfo, isRestore)
    }

    override fun removeBillingClientConnectionListener(
        billingClientConnectionListener: IBillingClientConnectionListener
    ) {
        // Removing a listener that was never added leaves the list unchanged.
        billingClientConnectedListeners.remove(billingClientConnectionListener)
    }

    override fun removePurchaseListener(purchaseListener: IBillingPurchaseListener) {
        purchaseListeners.remove(purchaseListener)
    }

    override fun removeSubscriptionListener(subscriptionListener: IBillingSubscriptionListener) {
        subscriptionListeners.remove(subscriptionListener)
    }

    /**
     * Carries no data: each subscription listener only learns that no subscription exists.
     */
    override fun subscriptionNotExist() {
        subscriptionListeners.forEach {
            it.onSubscriptionNotExist()
        }
    }

    override fun subscriptionOwned(purchaseInfo: IBilling.PurchaseInfo, isRestore: Boolean) {
        subscriptionOwnedInternal(purchaseInfo, isRestore)
    }

    override fun updateInappsPrices(mapInfo: Map<String, IBilling.ProductInfo>) {
        purchaseListeners.forEach {
            it.onPricesUpdated(mapInfo)
        }
    }

    override fun updateSubscriptionsPrices(mapInfo: Map<String, IBilling.ProductInfo>) {
        subscriptionListeners.forEach {
            it.onPricesUpdated(mapInfo)
        }
    }
}
