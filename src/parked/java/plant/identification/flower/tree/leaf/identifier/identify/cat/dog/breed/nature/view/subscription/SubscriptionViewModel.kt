/*
 * Backs the subscription screen by owning the billing connection: it opens the connection at
 * construction and closes it in onCleared or after a purchase. It exposes the repository's SKU
 * LiveData, starts purchase flows, and decides where to go afterwards. Each navigation call goes
 * through the router that the fragment sets after construction, so those calls are no-ops while it
 * is null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.subscription

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.SkuDetails
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.FacebookAnalytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

/**
 * imageId and trackingId arrive through the fragment's parametersOf, in that order.
 */
class SubscriptionViewModel(
    private val imageId: Long?,
    private val trackingId: String?,
    val billingRepository: BillingRepository,
    private val analytics: Analytics,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val recognitionRepository: RecognitionRepository,
    private val facebookAnalytics: FacebookAnalytics
) : ViewModel() {

    var router: Router? = null

    private val bannerId: String =
        "001"

    init {
        // Property initializers and init run in declaration order, so the connection starts before
        // skuLiveData asks the repository for its LiveData.
        billingRepository.startConnection()
    }

    private val skuLiveData: LiveData<List<SkuData>> = billingRepository.getSkuDetailsSubsLiveData()

    val availableSubscriptions: LiveData<List<SkuData>> get() = skuLiveData

    fun isShowShortSubscription() = sharedPreferencesManager.isUseShortSubscription()

    fun onCancelClicked() {
        sendEvent(AnalyticsEvent.ACTION_CANCEL_BTN)
        toMainScreen()
    }

    override fun onCleared() {
        super.onCleared()
        billingRepository.endConnection()
    }

    fun onContinueClicked(activity: Activity, skuData: SkuData) {
        sendEvent(AnalyticsEvent.ACTION_CONTINUE_BTN)
        // The SkuDetails is rebuilt from the stored original JSON; its constructor throws a
        // JSONException if that JSON cannot be parsed.
        billingRepository.launchPurchaseFlow(
            activity,
            SkuDetails(skuData.originalJson)
        )
    }

    fun onRestoreClicked() {
        sendEvent(AnalyticsEvent.ACTION_RESTORE_BTN)
        // Restore does not query purchases; it opens the store's subscription management page.
        router?.openUrl(SUBSCRIPTIONS_URL)
    }

    fun onScreenShown() {
        sendEvent(AnalyticsEvent.VIEW_PURCHASE_BANNER)
    }

    /**
     * The connection is closed before navigating. With an image, the flow goes on to the capture
     * result and passes back the ids and the "from_crop" flag the fragment reads; otherwise it
     * returns to the caller with only the success flag, which is always true.
     */
    fun proceedAfterPurchase(currentSubscription: SkuData?, fromGalleryCrop: Boolean) {
        val purchaseSuccess = true
        billingRepository.endConnection()

        if (imageId != null) {
            router?.navigate(
                R.id.action_subscriptionFragment_to_captureResultFragment,
                bundleOf(
                    SubscriptionFragment.IMAGE_ID_KEY to imageId,
                    SubscriptionFragment.TRACKING_ID to trackingId,
                    SubscriptionFragment.PURCHASE_SUCCESS to purchaseSuccess,
                    "from_crop" to fromGalleryCrop
                )
            )
        } else {
            router?.backWithResult(
                bundleOf(
                    SubscriptionFragment.PURCHASE_SUCCESS to purchaseSuccess
                )
            )
        }
    }

    fun sendEvent(event: AnalyticsEvent) {
        mapOf("banner id" to bannerId)
    }

    fun toMainScreen() {
        // Recognition is cancelled only when both ids exist, then the back stack is popped to
        // mainFragment.
        if (imageId != null && trackingId != null) {
            recognitionRepository.cancelRecognition(trackingId)
        }
        router?.back(R.id.mainFragment)
    }

    companion object {
        private const val SUBSCRIPTIONS_URL =
            "https://play.google.com/store/account/subscriptions"
    }
}
