/*
 * Backs a time-limited subscription offer screen by turning the billing repository's product map
 * into the product to buy and a pair of display prices. It also emits a one-hour countdown started
 * from a stored timestamp. A collector keeps prevScreenName current, and onCloseClick and
 * proceedAfterPurchase use it to set backToScreenName before doCloseScreen reads that field to
 * choose where to navigate. Purchase success arrives as repository events, not as a result of
 * subscribe.
 */
package org.belrelix.wtplant.app.view.special

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ISpecialOfferTracker
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.ScreenDestination
import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.special.model.PriceModel
import org.belrelix.wtplant.app.view.special.model.SpecialOfferAnalyticSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SpecialOfferViewModel(
    private val analyticSource: SpecialOfferAnalyticSource,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val billingRepository: IBillingRepository,
    private val screenNavigationTracker: IScreenNavigationTracker,
    private val specialOfferTracker: ISpecialOfferTracker,
) : BaseViewModel() {

    /**
     * Guards trackEventScreenShown so its body runs at most once per view model.
     */
    private var screenShownTracked = false
    /**
     * Records whether the last chosen product has a trial the repository allows; it is written
     * only in onContinueClicked.
     */
    private var trialUsed = false
    /**
     * With replay = 1, a collector that subscribes late still gets the latest remaining time at
     * once.
     */
    private val _offerTime = MutableSharedFlow<Pair<Int, Int>>(replay = 1)
    val offerTime: SharedFlow<Pair<Int, Int>> = _offerTime.asSharedFlow()

    /**
     * The preference flag picks which product is offered; the value is null when that product is
     * missing from the map.
     */
    val skuLiveData: LiveData<ProductInfo?> = billingRepository.subscriptionsProductInfo.asLiveData().map {
        if (sharedPreferencesManager.isUseShortSubscription) {
            it.values.firstOrNull { it.productId == "test.sub.1w" }
        } else {
            it.values.firstOrNull { it.productId == "anid.sub.1y.10" }
        }
    }

    /**
     * Real prices are used only when both products are present; otherwise both defaults are used.
     * Eagerly starts collecting when the view model is created, so the defaults show until the
     * repository emits.
     */
    val setPrice: StateFlow<PriceModel> =
        billingRepository.subscriptionsProductInfo
            .map {
                val trial = it.values.firstOrNull { it.productId == "anid.sub.1y.3d.trial.20" }
                val noTrial = it.values.firstOrNull { it.productId == "anid.sub.1y.10" }
                if (trial != null && noTrial != null) PriceModel(
                    trial.productDetails.price,
                    noTrial.productDetails.price
                ) else PriceModel(
                    DEFAULT_MAIN_PRICE,
                    DEFAULT_SPECIAL_OFFER_PRICE
                )
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                PriceModel(DEFAULT_MAIN_PRICE, DEFAULT_SPECIAL_OFFER_PRICE)
            )

    /**
     * UNKNOWN makes doCloseScreen fall through to a plain navigateBack.
     */
    private var backToScreenName: ScreenDestination = ScreenDestination.UNKNOWN
    private var prevScreenName: ScreenDestination = ScreenDestination.UNKNOWN

    /**
     * Closing after either of these screens returns to main rather than just one step back.
     */
    private val screensToMain = listOf(
        ScreenDestination.CAPTURE_IDENTIFY_PLANT,
        ScreenDestination.IDENTIFY_PLANT_RESULT
    )

    init {
        collectPrevScreen()

        // Emits the remaining offer time (minutes, seconds) every second and leaves the screen once it has run out.
        viewModelScope.launch {
            // The offer ends 60 minutes after the stored timestamp.
            val offerTimeStamp =
                sharedPreferencesManager.specialTimeOfferTimestamp
                    .apply { add(Calendar.MINUTE, 60) }
            // Read once and then advanced one second per tick, so the countdown follows loop
            // iterations, not a fresh clock reading.
            val currTime = Calendar.getInstance()
            while (isActive) {
                val timeLeft = offerTimeStamp.timeInMillis - currTime.timeInMillis
                val minLeft = TimeUnit.MILLISECONDS.toMinutes(timeLeft)
                // Seconds are what remain after whole minutes. For example, 125000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, so (2, 5) is emitted. Past expiry, -61000 ms
                // gives (-1, -1).
                val secondsLeft = TimeUnit.MILLISECONDS.toSeconds(timeLeft) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeLeft))
                _offerTime.emit(
                    Pair(
                        minLeft.toInt(),
                        secondsLeft.toInt()
                    )
                )
                delay(TimeUnit.SECONDS.toMillis(1))
                currTime.add(Calendar.SECOND, 1)
                // Checked after the delay, so the tick with zero or less time is emitted and shown
                // before leaving.
                if (timeLeft <= 0) navigateBack()
            }
        }

        collectPurchasePremiumState()
    }

    /**
     * A screen state with no previous screen stores UNKNOWN.
     */
    private fun collectPrevScreen() {
        viewModelScope.launch {
            screenNavigationTracker.currentScreenState.filterNotNull().collect { screenState ->
                prevScreenName = screenState.previousScreen ?: ScreenDestination.UNKNOWN
            }
        }
    }

    /**
     * On each success event, tracking runs only when skuLiveData currently holds a product, and
     * navigation then follows regardless.
     */
    private fun collectPurchasePremiumState() {
        viewModelScope.launch {
            billingRepository.subscriptionPurchaseEventSuccess.collect {
                skuLiveData.value?.let { trackSuccessPurchase(it) }
                proceedAfterPurchase()
            }
        }
    }

    /**
     * Only MAIN and IDENTIFY_PLANT_RESULT map to a fixed destination; the early return keeps
     * navigateBackTo from running for other values.
     */
    private fun doCloseScreen() {
        val destinationId = when (backToScreenName) {
            ScreenDestination.MAIN -> R.id.mainFragment
            ScreenDestination.IDENTIFY_PLANT_RESULT -> R.id.identifyPlantResultFragment
            else -> {
                navigateBack()
                return
            }
        }
        navigateBackTo(destinationId)
    }

    /**
     * Only the result screen is set here; otherwise backToScreenName keeps whatever a close click
     * or the default left in it.
     */
    private fun proceedAfterPurchase() {
        if (prevScreenName == ScreenDestination.IDENTIFY_PLANT_RESULT) {
            backToScreenName = ScreenDestination.IDENTIFY_PLANT_RESULT
        }
        doCloseScreen()
    }

    fun onScreenShown() {
    }

    private fun trackEventScreenShown() {
        if (screenShownTracked) {
            return
        }
        when (analyticSource) {
            SpecialOfferAnalyticSource.FROM_CAMERA -> Unit
            SpecialOfferAnalyticSource.FROM_MAIN -> Unit
            SpecialOfferAnalyticSource.FROM_OTHER -> Unit
        }
        screenShownTracked = true
    }

    private fun trackSuccessPurchase(it: ProductInfo) {
        when (analyticSource) {
            SpecialOfferAnalyticSource.FROM_CAMERA -> Unit
            SpecialOfferAnalyticSource.FROM_MAIN -> Unit
            SpecialOfferAnalyticSource.FROM_OTHER -> Unit
        }
    }

    /**
     * Returns a snapshot of the current connection state, not a stream.
     */
    fun isBillingAvailable() =
        billingRepository.billingConnectedState.value is BillingConnectedState.Connected

    /**
     * For example, arriving from CAPTURE_IDENTIFY_PLANT sets MAIN and navigates to mainFragment,
     * while arriving from elsewhere leaves UNKNOWN and just navigates back.
     */
    fun onCloseClick() {
        if (prevScreenName in screensToMain)
            backToScreenName = ScreenDestination.MAIN
        doCloseScreen()
    }

    /**
     * trialUsed needs both the product's hasTrial and the repository's canUseTrial. The purchase
     * outcome comes later through subscriptionPurchaseEventSuccess.
     */
    fun onContinueClicked(data: ProductInfo) {
        trialUsed = data.productDetails.hasTrial && billingRepository.canUseTrial(data.productId)
        billingRepository.subscribe(data.productId)
    }

    companion object {
        /**
         * These fallback prices are shown until both subscription products are loaded.
         */
        private const val DEFAULT_MAIN_PRICE = "$19.99"
        private const val DEFAULT_SPECIAL_OFFER_PRICE = "$9.99"
    }
}
