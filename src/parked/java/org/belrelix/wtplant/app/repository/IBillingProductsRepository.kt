package org.belrelix.wtplant.app.repository

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.billing.ConsultationProductInfo
import org.belrelix.wtplant.app.data.model.billing.ShortProductInfo

interface IBillingProductsRepository {

    /**
     * Nullable lists let collectors tell a null value apart from an empty list.
     */
    val subscriptionsProductInfo: StateFlow<List<SubscriptionInfo>?>
    val consultationsProductInfo: StateFlow<List<ConsultationOptionInfo>?>
    val subscriptionPurchaseEvent: Flow<Boolean?>
    /**
     * Nothing? admits only null, so these flows carry signals without any payload.
     */
    val consultationPurchaseEventSuccess: SharedFlow<Nothing?>
    val consultationConsumedEventSuccess: SharedFlow<Nothing?>
    val consultationProductPurchased: StateFlow<String?>
    val activeSubscriptionInfo: StateFlow<ActiveSubscriptionInfo?>

    val billingConnectedState: StateFlow<Boolean>

    /**
     * The return type is non-null, so callers always get a ShortProductInfo back.
     */
    fun getShortProductInfoOrDefault(productId: String): ShortProductInfo
    fun isConsultationProductId(productId: String): Boolean
    fun checkUserSubsExpired(currentTime: Calendar)

    fun restartBillingConnection()

    /**
     * Returns one of the three BuyProductResult values directly, without suspending.
     */
    fun subscribe(productId: String): BuyProductResult
    fun purchase(productId: String): BuyProductResult
    fun consumeConsultationProduct()

    // consultations
    fun getConsultationsCount(productId: String): Int
    /**
     * Nullable, unlike getConsultationsCount, which always returns an Int.
     */
    fun getConsultationProductInfo(productId: String): ConsultationProductInfo?

    // free trial
    fun canUseTrial(productId: String): Boolean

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
