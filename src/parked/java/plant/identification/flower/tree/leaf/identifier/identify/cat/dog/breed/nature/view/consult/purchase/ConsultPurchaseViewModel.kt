/*
 * Drives the consultation purchase screen on top of the billing repository. It exposes the
 * repository's SKU and purchase-result LiveData and starts the purchase flow for a chosen SkuData.
 * Once the fragment reports success, it records the purchase and navigates back with a result. The
 * billing connection lasts as long as this ViewModel: it is opened in init and closed in
 * onCleared.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.purchase

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.SkuDetails
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class ConsultPurchaseViewModel(
    private val billingRepository: BillingRepository,
    private val analytics: Analytics,
    private val purchaseManager: ConsultPurchaseManager
) : ViewModel() {

    val availablePurchases = billingRepository.skuDetailsInappsLiveData

    /**
     * Set when a purchase flow is launched, so the later success callback knows which sku to
     * record. It stays null if this instance never launched a flow.
     */
    private var purchasedSku: SkuData? = null

    val purchaseResult = billingRepository.purchasedSuccessLiveData

    var router: Router? = null

    init {
        billingRepository.startConnection()
        // Runs once per ViewModel instance, so the stored local count is cleared each time the
        // purchase screen gets a new ViewModel.
        purchaseManager.clearLocalCount()
    }

    fun onContinueClicked(activity: Activity?, skuData: SkuData) {
        activity?.let {
            purchasedSku = skuData
            billingRepository.launchPurchaseFlow(
                it,
                SkuDetails(skuData.originalJson)
            )
        }
    }

    fun onCancelPurchase() {
        router?.back(R.id.mainFragment)
    }

    fun onSuccessPurchased() {
        purchaseManager.onSuccessPurchased(
            purchasedSku
        )
        router?.backWithResult(bundleOf(ConsultPurchaseFragment.PURCHASE_RESULT_KEY to true))
    }

    fun onScreenShown() {
        val event = AnalyticsEvent.VIEW_CONSULTATION_BANNER
    }

    override fun onCleared() {
        super.onCleared()
        billingRepository.endConnection()
    }
}
