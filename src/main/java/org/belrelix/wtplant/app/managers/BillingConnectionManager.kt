/*
 * Puts the billing service and a listener registry behind one facade. Connection, purchase,
 * subscription and readiness calls go to billingService, and every add or remove listener call
 * goes to billingListener. Before consumePurchase hands a purchase to the service, it converts the
 * app's PurchaseInfo into the billing module's IBilling.PurchaseInfo with a private extension.
 * destroy releases both dependencies, the listener registry first.
 */
package org.belrelix.wtplant.app.managers

import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.billing.ProductType
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.billing.IBilling
import org.belrelix.wtplant.billing.IBillingClientConnectionListener
import org.belrelix.wtplant.billing.IBillingPurchaseListener
import org.belrelix.wtplant.billing.IBillingSubscriptionListener

@Suppress("unused")
class BillingConnectionManager(
    private val billingService: IBilling.IBillingService,
    private val billingListener: IBilling.IListener
) {
    fun startBillingConnection() = billingService.startConnection()
    /**
     * Closes billingListener before billingService. Nothing here guards against later calls, so
     * the object should not be used after this.
     */
    fun destroy() {
        billingListener.close()
        billingService.close()
    }

    /**
     * subscribe and purchase return the service's Boolean unchanged, and billingIsReady does the
     * same. Callers can check billingIsReady first, but these methods do not check it themselves.
     */
    fun subscribe(productId: String): Boolean = billingService.subscribe(productId)
    fun purchase(productId: String): Boolean = billingService.buy(productId)
    fun consumePurchase(purchaseInfo: PurchaseInfo) = billingService.consumePurchase(purchaseInfo.toData())
    fun billingIsReady(): Boolean = billingService.billingIsReady()

    fun addSubscriptionListener(subscriptionListener: IBillingSubscriptionListener) {
        billingListener.addSubscriptionListener(subscriptionListener)
    }

    fun removeSubscriptionListener(subscriptionListener: IBillingSubscriptionListener) {
        billingListener.removeSubscriptionListener(subscriptionListener)
    }

    fun addPurchaseListener(purchaseListener: IBillingPurchaseListener) {
        billingListener.addPurchaseListener(purchaseListener)
    }

    fun removePurchaseListener(purchaseListener: IBillingPurchaseListener) {
        billingListener.removePurchaseListener(purchaseListener)
    }

    fun addBillingClientConnectionListener(billingClientConnectionListener: IBillingClientConnectionListener) {
        billingListener.addBillingClientConnectionListener(billingClientConnectionListener)
    }

    fun removeBillingClientConnectionListener(billingClientConnectionListener: IBillingClientConnectionListener) {
        billingListener.removeBillingClientConnectionListener(billingClientConnectionListener)
    }

    /**
     * Builds the nested IBilling.ProductInfo first, then the outer purchase. Every field is copied
     * one to one, with no defaults. The when over ProductType has no else branch, so adding a
     * ProductType value stops this from compiling until the new value is mapped.
     */
    private fun PurchaseInfo.toData(): IBilling.PurchaseInfo {
        val productInfo = IBilling.ProductInfo(
            productId = this.productInfo.productId,
            type = when (this.productInfo.type) {
                ProductType.SUBS -> IBilling.ProductType.SUBS
                ProductType.IN_APP -> IBilling.ProductType.IN_APP
            },
            productDetails = IBilling.ProductDetails(
                title = this.productInfo.productDetails.title,
                description = this.productInfo.productDetails.description,
                freeTrailPeriod = this.productInfo.productDetails.freeTrailPeriod,
                price = this.productInfo.productDetails.price,
                priceAmount = this.productInfo.productDetails.priceAmount,
                priceCurrencyCode = this.productInfo.productDetails.priceCurrencyCode,
                subscriptionPeriod = this.productInfo.productDetails.subscriptionPeriod
            )
        )
        // The purchase-level fields come straight from the receiver, including productId, which is
        // separate from productInfo.productId.
        return IBilling.PurchaseInfo(
            productInfo = productInfo,
            purchaseState = purchaseState,
            developerPayload = developerPayload,
            isAcknowledged = isAcknowledged,
            isAutoRenewing = isAutoRenewing,
            orderId = orderId,
            originalJson = originalJson,
            packageName = packageName,
            purchaseTime = purchaseTime,
            purchaseToken = purchaseToken,
            signature = signature,
            productId = productId,
            isConsumed = isConsumed
        )
    }
}
