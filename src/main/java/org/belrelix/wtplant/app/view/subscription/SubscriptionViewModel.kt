/*
 * Drives a subscription purchase screen. It exposes the billing repository's subscription products
 * as a list, starts a purchase for the product the user picks, and navigates away whenever the
 * repository's purchase-success flow emits. The success collector starts in init and lives as long
 * as viewModelScope, so any success emission during the ViewModel's life triggers navigation.
 * Where it navigates depends on imageId. Screen actions go through sendEvent, which tags each
 * event with one banner id.
 */
package org.belrelix.wtplant.app.view.subscription

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.trackers.IPurchaseEventsTracker
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SubscriptionViewModel(
  private val imageId: Long,
  internal val billingRepository: IBillingRepository,
  private val analyticsRepository: IAnalyticsRepository,
  private val sharedPreferencesManager: SharedPreferencesManager,
  private val trackerPurchase: IPurchaseEventsTracker
) : BaseViewModel() {

  private val bannerId = "001"
  /**
   * Guards onScreenShown so the banner view event is resolved once per ViewModel instance, however
   * many times the screen reports being shown.
   */
  private var shownTracked = false
  /**
   * Turns the repository's product map into a list of its values, in the map's iteration order;
   * asLiveData collects only while the LiveData has active observers.
   */
  val skuLiveData = billingRepository.subscriptionsProductInfo.map { it.values.toList() }.asLiveData()
  private var trialUsed = false
  private var currentSubscription: ProductInfo? = null

  init {
    collectPurchasePremiumState()
  }

  private fun collectPurchasePremiumState() {
    // collect never completes on its own; it suspends here until viewModelScope is cancelled when
    // the ViewModel is cleared.
    viewModelScope.launch {
      billingRepository.subscriptionPurchaseEventSuccess.collect {
        proceedAfterPurchase(currentSubscription)
      }
    }
  }

  /**
   * An imageId of -1 returns to the previous screen; any other value returns to the plant result
   * screen (the program's capture result).
   */
  private fun proceedAfterPurchase(data: ProductInfo?) {
    // -1 means the screen was not opened for an image
    if (-1L == imageId) {
      navigateBack()
    } else {
      navigateBackTo(R.id.identifyPlantResultFragment)
    }
  }

  private fun trackActionClose() {
    val event = AnalyticsEvent.ACTION_CANCEL_BTN
    sendEvent(event)
  }

  private fun trackPurchaseAnalytics(data: ProductInfo?) {
  }

  /**
   * Reads the connection state at call time; any state other than Connected, including one still
   * connecting, gives false.
   */
  fun isBillingAvailable(): Boolean =
    billingRepository.billingConnectedState.value is BillingConnectedState.Connected
  fun isShowShortSubscription(): Boolean = sharedPreferencesManager.isUseShortSubscription

  fun onScreenShown() {
    if (!shownTracked) {
      shownTracked = true
      sendEvent(AnalyticsEvent.VIEW_PURCHASE_BANNER)
    }
  }

  fun onCancelClicked() {
    toMainScreen()
  }

  /**
   * The chosen product is stored before subscribing so the success collector can pass it on.
   * Because of the short-circuit, canUseTrial is only asked when the product has a trial. For
   * example, hasTrial true with canUseTrial false gives trialUsed false.
   */
  fun onContinueClicked(currentSubscription: ProductInfo) {
    sendEvent(AnalyticsEvent.ACTION_CONTINUE_BTN)
    this.currentSubscription = currentSubscription
    trialUsed = currentSubscription.productDetails.hasTrial &&
      billingRepository.canUseTrial(currentSubscription.productId)
    billingRepository.subscribe(currentSubscription.productId)
  }

  fun onRestoreClicked() {
    sendEvent(AnalyticsEvent.ACTION_RESTORE_BTN)
    // Restore opens the store's subscription management page in place of querying past purchases.
    navigateOpenUrl(SUBSCRIPTIONS_URL)
  }

  /**
   * Pops back to the main fragment; the cancel button ends here too.
   */
  fun toMainScreen() {
    navigateBackTo(R.id.mainFragment)
  }

  /**
   * Every event from this screen is tagged with the same banner id. The event is resolved but not
   * reported: the analytics repository has no call that sends an AnalyticsEvent.
   */
  fun sendEvent(event: AnalyticsEvent) {
    val params = hashMapOf("banner id" to bannerId)
  }

  companion object {
    private const val SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
  }
}
