/*
 * Declares the billing contract, in which product info and the active subscription are held in
 * StateFlows while purchase and consume outcomes arrive as SharedFlow events. Callers start a
 * subscription or a one-off consultation purchase by product id and get a BuyProductResult back at
 * once, without suspending. Other calls read per-product details, trial eligibility and
 * consultation counts. The connection state flow lets callers see whether billing is connected
 * before they act, and restartBillingConnection lets them reconnect.
 */
package org.belrelix.wtplant.app.repository

import java.util.Calendar
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.ConsultationProductInfo
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.data.model.billing.ShortProductInfo
import org.belrelix.wtplant.app.data.model.billing.SubscriptionInfo

interface IBillingProductsRepository {

    /**
     * Both product maps use String keys and are StateFlows, so their latest content can be read
     * synchronously through value.
     */
    val subscriptionsProductInfo: StateFlow<Map<String, ProductInfo>>
    val consultationsProductInfo: StateFlow<Map<String, ProductInfo>>
    /**
     * These are SharedFlows, so a collector sees only the events emitted after it starts
     * collecting.
     */
    val subscriptionPurchaseEvent: SharedFlow<PurchaseInfo>
    val consultationPurchaseEventSuccess: SharedFlow<PurchaseInfo>
    val consultationConsumedEventSuccess: SharedFlow<PurchaseInfo>
    /**
     * Nullable, so collectors must handle a null value as well as a PurchaseInfo.
     */
    val consultationProductPurchased: StateFlow<PurchaseInfo?>
    val activeSubscriptionInfo: StateFlow<SubscriptionInfo?>

    /**
     * Nullable like the purchased-consultation flow, so a null value must be handled as well as a
     * BillingConnectedState.
     */
    val billingConnectedState: StateFlow<BillingConnectedState?>

    /**
     * The return type is non-null, so callers get a ShortProductInfo back for any product id they
     * pass.
     */
    fun getShortProductInfoOrDefault(productId: String): ShortProductInfo
    fun isConsultationProductId(productId: String): Boolean
    /**
     * Takes the reference time from the caller rather than reading a clock, and returns Unit.
     */
    fun checkUserSubsExpired(currentTime: Calendar)

    fun restartBillingConnection()

    /**
     * Subscriptions and one-off purchases use separate entry points, but both report the same
     * three-way BuyProductResult.
     */
    fun subscribe(productId: String): BuyProductResult
    fun purchase(productId: String): BuyProductResult
    /**
     * Takes no product id, unlike the purchase calls.
     */
    fun consumeConsultationProduct()

    // consultations
    fun getConsultationsCount(productId: String): Int
    /**
     * Nullable, unlike getShortProductInfoOrDefault, so callers must handle a missing result.
     */
    fun getConsultationProductInfo(productId: String): ConsultationProductInfo?

    // free trial
    fun canUseTrial(productId: String): Boolean

    /**
     * Outcome of a subscribe or purchase request.
     */
    enum class BuyProductResult {
        /**
         * The product for which the purchase was requested is not available
         */
        UNAVAILABLE,

        /**
         * Error when making a purchase
         */
        FAILURE,

        /**
         * Purchase completed successfully
         */
        SUCCESS
    }
}
