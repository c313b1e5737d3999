/*
 * Defines the billing contract as nested types: data classes describing products and purchases, a
 * product type flag, and four interfaces. IBillingService drives connection and purchases.
 * IProductIdsProvider supplies product id lists and a key, and IActivityProvider supplies an
 * Activity. IListener receives billing events and registers the narrower listener interfaces.
 */
package org.belrelix.wtplant.billing

import android.app.Activity
import java.time.Period

interface IBilling {

    /**
     * Separates subscriptions from one-time in-app products; a PurchaseInfo reaches it through
     * productInfo.type.
     */
    enum class ProductType {
        SUBS, IN_APP;
    }

    /**
     * Price appears twice: as display text in price, and as a number in priceAmount with its
     * currency code. Trial and billing periods are java.time.Period values.
     */
    data class ProductDetails(
        val title: String,
        val description: String,
        val freeTrailPeriod: Period,
        val price: String,
        val priceAmount: Double,
        val priceCurrencyCode: String,
        val subscriptionPeriod: Period
    )

    /**
     * isConsumable is the only var here and defaults to false, so it can be changed after
     * construction.
     */
    data class ProductInfo(
        val productId: String,
        val type: ProductType,
        val productDetails: ProductDetails,
        var isConsumable: Boolean = false
    )

    /**
     * orderId is the only nullable field. productId is stored beside productInfo, which carries
     * its own productId.
     */
    data class PurchaseInfo(
        val productInfo: ProductInfo,
        val purchaseState: Int,
        val developerPayload: String,
        val isAcknowledged: Boolean,
        val isAutoRenewing: Boolean,
        val orderId: String?,
        val originalJson: String,
        val packageName: String,
        val purchaseTime: Long,
        val purchaseToken: String,
        val signature: String,
        val productId: String,
        val isConsumed: Boolean = false
    )

    interface IListener {

        /**
         * @param status BillingClient is ready
         */
        fun isBillingClientConnected(status: Boolean)

        fun billingError(throwable: Throwable)

        /**
         * Subscription and in-app prices arrive in separate maps keyed by String.
         */
        fun updateSubscriptionsPrices(mapInfo: Map<String, ProductInfo>)
        fun updateInappsPrices(mapInfo: Map<String, ProductInfo>)

        /**
         * Marks subscription as purchased (if [isRestore] == false) / or "restored" (if [isRestore] == true)
         */
        fun subscriptionOwned(purchaseInfo: PurchaseInfo, isRestore: Boolean)
        /**
         * Marks products as purchased (if [isRestore] == false) / or "restored" (if [isRestore] == true)
         */
        fun productOwned(purchaseInfo: PurchaseInfo, isRestore: Boolean)

        fun productConsumed(purchaseInfo: PurchaseInfo)

        fun subscriptionNotExist()

        fun addSubscriptionListener(subscriptionListener: IBillingSubscriptionListener)

        fun removeSubscriptionListener(subscriptionListener: IBillingSubscriptionListener)

        fun addPurchaseListener(purchaseListener: IBillingPurchaseListener)

        fun removePurchaseListener(purchaseListener: IBillingPurchaseListener)

        fun addBillingClientConnectionListener(billingClientConnectionListener: IBillingClientConnectionListener)

        fun removeBillingClientConnectionListener(billingClientConnectionListener: IBillingClientConnectionListener)

        fun close()
    }

    /**
     * Subscription, consumable and non-consumable ids come back as three separate lists.
     */
    interface IProductIdsProvider {
        fun getSubscriptionsKeys(): List<String>
        fun getConsumableKeys(): List<String>
        fun getNonConsumableKeys(): List<String>
        fun getDecodedKey(): String
    }

    /**
     * subscribe and buy each return a Boolean, and init accepts a null key.
     */
    interface IBillingService {

        fun init(key: String?)

        fun startConnection()

        fun billingIsReady(): Boolean

        fun subscribe(productId: String): Boolean

        fun buy(productId: String): Boolean

        fun consumePurchase(purchaseInfo: PurchaseInfo)

        fun close()
    }

    /**
     * The Activity may be null, so callers must handle its absence.
     */
    interface IActivityProvider {
        fun provideActivity(): Activity?
    }
}
