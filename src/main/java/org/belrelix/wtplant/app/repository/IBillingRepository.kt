/*
 * Brings together premium state, store product details, purchases and consultation consumption for
 * the legacy screens. Latest values such as premium state, product info, the active subscription
 * and connection state are StateFlows. One-off successes of a purchase or consumption are
 * SharedFlows. Buying, consuming and connection restarts are plain calls.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.billing.ActiveSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.ConsultationProductInfo
import org.belrelix.wtplant.app.data.model.billing.DynamicSubscription
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.data.model.billing.ShortProductInfo
import org.belrelix.wtplant.app.data.model.billing.SubsHistoryRecord
import org.belrelix.wtplant.app.data.model.billing.Subscription

/**
 * Billing of the legacy screens: premium state, products and purchases in one place.
 */
interface IBillingRepository {
    /**
     * Starts from a third value, UNDEFINED, so any Boolean view of premium has to decide how
     * UNDEFINED counts.
     */
    val premiumState: StateFlow<PremiumState>
    /**
     * Event streams: a collector sees only the successes emitted while it is collecting.
     */
    val subscriptionPurchaseEventSuccess: SharedFlow<PurchaseInfo>
    val subscriptionsProductInfo: StateFlow<Map<String, ProductInfo>>
    val activeSubscriptionInfo: StateFlow<ActiveSubscriptionInfo?>
    /**
     * Holds the latest consultation purchase, or null; consumption successes arrive separately on
     * consultationConsumedEventSuccess.
     */
    val consultationProductPurchased: StateFlow<PurchaseInfo?>
    val consultationPurchaseEventSuccess: SharedFlow<PurchaseInfo>
    val consultationConsumedEventSuccess: SharedFlow<PurchaseInfo>
    val consultationsProductInfo: StateFlow<Map<String, ProductInfo>>
    val billingConnectedState: StateFlow<BillingConnectedState?>

    fun isPremium(): Boolean
    fun isPremiumFlow(): Flow<Boolean>
    /**
     * subscribe and purchase are not suspending, so their BuyProductResult is known at the moment
     * of the call.
     */
    fun subscribe(productId: String): BuyProductResult
    fun purchase(productId: String): BuyProductResult
    /**
     * Sets the premium state directly, without going through a purchase.
     */
    fun setPremium(isPremium: Boolean)
    fun consumeConsultationProduct()
    fun getConsultationsCount(productId: String): Int
    fun getShortProductInfoOrDefault(productId: String): ShortProductInfo
    /**
     * Changes premium state only in the case the name gives; otherwise it leaves premium state as
     * it is.
     */
    fun resetPremiumStateIfBillingUnavailable()
    fun restartBillingConnection()
    fun canUseTrial(productId: String): Boolean
    fun getSubsHistory(): List<SubsHistoryRecord>
    /**
     * The only suspending member. isTrialSelected chooses between the trial and non-trial data of
     * the given subscription.
     */
    suspend fun getDynamicSubscriptionDataByAvailableSubscription(
        subscription: Subscription,
        isTrialSelected: Boolean
    ): DynamicSubscription
    /**
     * Together with toConsultationProductInfo, maps a product id to consultation details, giving
     * null for ids that are not consultations.
     */
    fun isConsultationProductId(productId: String): Boolean
    fun toConsultationProductInfo(productId: String): ConsultationProductInfo?

    enum class PremiumState {
        UNDEFINED,
        PREMIUM,
        NO_PREMIUM
    }

    /**
     * UNAVAILABLE is a result of its own, so callers can tell it apart from FAILURE.
     */
    enum class BuyProductResult {
        UNAVAILABLE,
        FAILURE,
        SUCCESS
    }
}
