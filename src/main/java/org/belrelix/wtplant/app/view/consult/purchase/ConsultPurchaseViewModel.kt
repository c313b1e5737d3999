/*
 * Backs the consultation purchase screen. It turns the billing repository's consultation products
 * into ProductUi items, each with a discount relative to the product that costs most per
 * consultation. It starts a purchase for the chosen sku, and after success it records the purchase
 * and goes back with a result. onContinueClicked must run before onSuccessPurchased, because
 * purchasedSku links the two. The view has to set router first.
 */
package org.belrelix.wtplant.app.view.consult.purchase

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import java.time.Period
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.ConsultPurchaseManager
import org.belrelix.wtplant.app.data.model.SkuData
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.app.view.consult.purchase.model.ProductUi
import org.belrelix.wtplant.app.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ConsultPurchaseViewModel(
    private val billingRepository: IBillingRepository,
    private val analyticsRepository: IAnalyticsRepository,
    private val purchaseManager: ConsultPurchaseManager,
) : ViewModel() {

    var router: Router? = null

    val availableProducts: LiveData<List<ProductUi>> =
        billingRepository.consultationsProductInfo.map { products ->
            val list = products.values.map { it.toSkuData() }
            // Only ids the repository accepts as consultation products are kept. A null sku is
            // tested as an empty string.
            val consultationSkus = list.filter { billingRepository.isConsultationProductId(it.sku.orEmpty()) }
            // toProductsUi throws for any sku it does not name, so one unexpected product fails
            // the whole emission.
            toProductsUi(calculateDiscounts(consultationSkus))
        }.asLiveData()

    /**
     * The billing repository emits completed consultation purchases only, so every value is a
     * success.
     */
    val purchaseResult = billingRepository.consultationPurchaseEventSuccess.map { true }

    /**
     * Stays null until onContinueClicked finds the sku. While it is null, onSuccessPurchased does
     * nothing.
     */
    private var purchasedSku: SkuData? = null

    fun onCancelPurchase() {
        router?.back(R.id.mainFragment)
    }

    /**
     * For example, a greater price of 5.0 and a concrete price of 4.0 give (1 - 0.8) * 100 = 20.
     * toInt truncates any fraction.
     */
    private fun calculateDiscount(greaterPricePerConsultation: Double, concretePricePerConsultation: Double) =
        ((1 - (concretePricePerConsultation / greaterPricePerConsultation)) * 100).toInt()

    // Discount of each sku relative to the one with the highest price per consultation
    private fun calculateDiscounts(skuData: List<SkuData>) =
        skuData.maxByOrNull {
            // Suppose consultation_1 costs 5,000,000 micros with a count of 1, and consultation_3
            // costs 12,000,000 with a count of 3. The per-consultation prices are then 5,000,000
            // and 4,000,000, so consultation_1 is the maximum.
            it.priceLong.toDouble() / billingRepository.getConsultationsCount(it.sku.orEmpty())
        }?.let { biggestPriceSku ->
            val greaterPricePerConsultation =
                biggestPriceSku.priceLong.toDouble() / billingRepository.getConsultationsCount(biggestPriceSku.sku.orEmpty())
            // The maximum sku itself always gets 0. In the example, consultation_3 gets 20. An
            // empty list yields an empty map.
            skuData.associateWith {
                calculateDiscount(
                    greaterPricePerConsultation,
                    it.priceLong.toDouble() / billingRepository.getConsultationsCount(it.sku.orEmpty())
                )
            }
        } ?: emptyMap()

    fun onContinueClicked(activity: Activity, sku: String) {
        // This reads the repository's current product snapshot, not the mapped LiveData.
        val skus = billingRepository.consultationsProductInfo.value.values.map { it.toSkuData() }
        // The return fires before the assignment, so an unknown sku leaves any earlier
        // purchasedSku in place and starts no purchase.
        purchasedSku = skus.firstOrNull { it.sku == sku } ?: return
        billingRepository.purchase(sku)
    }

    fun onScreenShown() {
        val event = AnalyticsEvent.VIEW_CONSULTATION_BANNER
    }

    fun onSuccessPurchased() {
        purchasedSku?.also {
            purchaseManager.onSuccessPurchased(it)
            // The caller reads the result under the key "purchase result".
            val args = bundleOf("purchase result" to true)
            router?.backWithResult(args)
        }
    }

    init {
        // This runs once for each new view model, before any purchase.
        purchaseManager.clearLocalCount()
    }
}

/**
 * The store's product as the SkuData the discount and product mapping read; priceLong is in
 * micros, as the store gives it.
 */
private fun ProductInfo.toSkuData() = SkuData(
    priceLong = (productDetails.priceAmount * 1_000_000).toLong(),
    description = productDetails.description,
    freeTrialPeriod = productDetails.freeTrailPeriod,
    iconUrl = null,
    introductoryPrice = null,
    introductoryPricePeriod = Period.ZERO,
    originalJson = null,
    originalPrice = productDetails.price,
    price = productDetails.price,
    priceCurrencyCode = productDetails.priceCurrencyCode,
    sku = productId,
    subscriptionPeriod = productDetails.subscriptionPeriod,
    title = productDetails.title,
    type = type.name,
)
