/*
 * Drives a subscription paywall screen. It chooses one of three strategies from the launch
 * arguments: onboarding, rewarded ad, or any other entry point. The strategy supplies which
 * subscription to show and how close, back and "closed by user" behave. Init waits for that
 * subscription to load, then starts the flows that rebuild the single page, count down a special
 * offer, track page views and react to purchases. Trial and weekly toggles, billing product
 * updates and the countdown all funnel into updateSubscriptions. That method republishes pages
 * from the repository's current DynamicSubscription.
 */
package org.belrelix.wtplant.app.view.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.IDynamicSubscriptionRepository
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.IAdsInteractor
import org.belrelix.wtplant.app.data.interactors.NetworkException
import org.belrelix.wtplant.app.data.interactors.NoAvailableAdException
import org.belrelix.wtplant.app.data.interactors.billing_server.IBillingServerInteractor
import org.belrelix.wtplant.app.data.model.RewardType
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.DynamicSubscription
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.IScreenSystemBarsTracker
import org.belrelix.wtplant.app.navigation.RequestedSystemBarsStyleUi
import org.belrelix.wtplant.app.navigation.ScreenDestination
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.view.activity.model.SystemBarStyleUi
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.subscription.model.buildBannerUi
import org.belrelix.wtplant.app.view.subscription.model.buildRewardBannerPage
import org.belrelix.wtplant.app.view.subscription.model.buildRewardUi
import org.belrelix.wtplant.app.view.subscription.model.buildSubOfferPage
import org.belrelix.wtplant.app.view.subscription.model.buildSubsBannerPage
import org.belrelix.wtplant.app.view.subscription.model.buildOfferUi
import org.belrelix.wtplant.app.view.subscription.model.isDefaultTrialSelectedBySubscription
import org.belrelix.wtplant.app.view.subscription.model.toAnalytic
import org.belrelix.wtplant.app.view.subscription.model.toPurchaseEventAnalytic
import org.belrelix.wtplant.app.view.subscription.model.OfferTimeUi
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class DynamicSubscriptionViewModel(
    private val args: DynamicSubscriptionArg,
    internal val adsInteractor: IAdsInteractor,
    private val billingServerInteractor: IBillingServerInteractor,
    private val premiumStateRepository: IPremiumStateRepository,
    private val billingProductsRepository: IBillingProductsRepository,
    private val dynamicSubscriptionRepository: IDynamicSubscriptionRepository,
    private val appStateRepository: IAppStateRepository,
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val screenSystemBarsTracker: IScreenSystemBarsTracker,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val trackerSubscription: ISubscriptionEventsTracker,
) : BaseViewModel() {

    /**
     * Set to true only by resetBackToScreenDestination. It is passed as the inclusive flag when
     * navigating back to a result screen.
     */
    private var popUpInclusive: Boolean = false
    /**
     * Onboarding wins even when a reward source is also present; a non-null rewardSource matters
     * only for the other sources.
     */
    private val strategy = when {
        args.source == DynamicSubscriptionArg.Source.ONBOARDING -> FromOnboardingStrategy()
        args.rewardSource != null -> FromRewardStrategy(args.rewardSource.toAnalytic())
        else -> FromOtherStrategy()
    }

    /**
     * Starts eagerly and holds null until the strategy returns. Code that reads it through
     * getCurrentlyAvailableSubscription must run only after the first non-null value, which is why
     * init waits for it before collecting anything.
     */
    private val currentlyAvailableSubscriptionFlow: StateFlow<Subscription?> = flow {
        emit(strategy.getCurrentlyAvailableSubscription())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Always holds at most one page, replaced wholesale by updateSubscriptions.
     */
    private val _pages = MutableStateFlow<List<SubsPageUi>>(emptyList())
    val pages = _pages.asStateFlow()

    private val _activePageIndex = MutableStateFlow(0)
    val activePageIndex = _activePageIndex.asStateFlow()

    /**
     * The (-1, -1) value stays in place for any offer whose end time is not loaded. Only
     * Special001 has one, so offer pages for other offers are built with it.
     */
    private val _offerTime = MutableStateFlow(OfferTime(-1, -1))

    /**
     * A SharedFlow without replay, so a loading signal emitted while nobody collects is dropped.
     */
    internal val _showLoading = MutableSharedFlow<Boolean>()
    val showLoading: SharedFlow<Boolean> = _showLoading.asSharedFlow()

    /**
     * Emitted by onWatchClicked. Only the reward strategy collects it, turning each emission into
     * a loading signal. For the other strategies emit returns at once and the value is lost.
     */
    internal val allowListenState = MutableSharedFlow<Unit>()
    /**
     * Stays UNKNOWN unless the previous screen is one of screensResults, in which case closing
     * returns to that screen instead of plain back navigation.
     */
    private var backToScreenDestination = ScreenDestination.UNKNOWN
    private val screensResults = listOf(
        ScreenDestination.IDENTIFY_PLANT_RESULT,
        ScreenDestination.DIAGNOSING_RESULT,
        ScreenDestination.LIGHT_METER
    )

    /**
     * Starts at -1 so the first active index, 0, is always tracked once.
     */
    private var lastTrackedPageIndex = -1

    /**
     * Every assignment, even of the same value, launches a fresh rebuild of the pages.
     */
    var isTrialSelected: Boolean by Delegates.observable(false) { _, _, _ -> updateSubscriptions() }
    var isWeaklySubsSelected: Boolean by Delegates.observable(false) { _, _, _ -> updateSubscriptions() }

    init {
        viewModelScope.launch {
            // Marks the paywall as shown right away, independent of whether the subscription ever
            // loads.
            dynamicSubscriptionRepository.setDynamicSubscriptionShown()
        }

        viewModelScope.launch {
            val subscription = currentlyAvailableSubscriptionFlow.filterNotNull().first()
            requestSystemBarsStyle(subscription)
            // The trial toggle starts on only when the subscription defaults to a trial and the
            // trial variant actually offers one. This assignment already triggers a first
            // updateSubscriptions before the flows start.
            isTrialSelected = if (isDefaultTrialSelectedBySubscription(subscription)) {
                hasActiveDynamicSubscriptionTrial()
            } else {
                false
            }
            // Must run after the subscription is known, since every collector reads it through
            // requireNotNull.
            collectFlows()
        }
    }

    private fun closeDynamicSubscriptionScreen() {
        // Uses the destination recorded by resetBackToScreenDestination or proceedAfterPurchase.
        // The identify result is targeted explicitly only when the paywall came from the camera;
        // otherwise a single back step is taken.
        when (backToScreenDestination) {
            ScreenDestination.IDENTIFY_PLANT_RESULT -> {
                if (args.source == DynamicSubscriptionArg.Source.CAMERA) {
                    navigateBackTo(R.id.identifyPlantResultFragment, popUpInclusive)
                } else {
                    navigateBack()
                }
            }

            ScreenDestination.DIAGNOSING_RESULT -> {
                navigateBackTo(R.id.diagnosingResultFragment, popUpInclusive)
            }

            ScreenDestination.LIGHT_METER -> {
                navigateBackTo(R.id.lightMeterFragment, popUpInclusive)
            }

            else -> {
                navigateBack()
            }
        }
    }

    private fun collectActivePage() {
        viewModelScope.launch {
            // A StateFlow replays its current value on collect, so the initial page is tracked
            // immediately. Repeated identical indexes are also filtered inside trackPageView.
            activePageIndex.collect { trackPageView() }
        }
    }

    private fun collectFlows() {
        collectProductInfo()
        collectOfferTime()
        collectActivePage()
        collectPurchasePremiumState()
        strategy.collectState()
    }

    private fun collectOfferTime() {
        viewModelScope.launch {
            // Returns without a countdown for every subscription except Special001, or when the
            // repository has no end time.
            val offerTimeEnd = getOfferTime(getCurrentlyAvailableSubscription()) ?: return@launch

            // Ticks the offer countdown once a second and leaves the screen once it has run out
            val currentTime = Calendar.getInstance()
            while (isActive) {
                val diffInMillis = offerTimeEnd.timeInMillis - currentTime.timeInMillis
                val diffInHours = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
                // This is the whole minutes converted back to seconds. For a difference of 125500
                // ms the minutes part is 2, this value is 120, total seconds is 125, so the result
                // is OfferTime(2, 5).
                val diffInMin = TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diffInMillis))

                val offerTime = OfferTime(
                    minutes = diffInHours.toInt(),
                    seconds = (TimeUnit.MILLISECONDS.toSeconds(diffInMillis) - diffInMin).toInt(),
                )
                _offerTime.value = offerTime

                delay(TimeUnit.SECONDS.toMillis(1))
                currentTime.add(Calendar.SECOND, 1)
                if (diffInMillis <= 0) {
                    navigateBack()
                }

                // Rebuilds the page so the offer UI picks up the new _offerTime snapshot; the
                // offer builder reads it only at build time.
                updateSubscriptions()
            }
        }
    }

    private fun collectProductInfo() {
        viewModelScope.launch {
            // Any change in loaded product info, such as prices, triggers a rebuild.
            billingProductsRepository.subscriptionsProductInfo
                .collect { updateSubscriptions() }
        }
    }

    private fun collectPurchasePremiumState() {
        viewModelScope.launch {
            billingProductsRepository.subscriptionPurchaseEvent
                .collect { purchaseInfo ->
                    trackProductPurchased(purchaseInfo)
                    proceedAfterPurchase()
                }
        }
    }

    /**
     * Defaults to the current trial toggle. The repository maps the shown subscription plus the
     * trial flag to a Default or Real variant.
     */
    private suspend fun getActiveDynamicSubscription(isTrial: Boolean = isTrialSelected): DynamicSubscription {
        return dynamicSubscriptionRepository.getDynamicSubscriptionDataByAvailableSubscription(
            subscription = getCurrentlyAvailableSubscription(),
            isTrialSelected = isTrial
        )
    }

    private fun getCurrentlyAvailableSubscription(): Subscription {
        // Throws IllegalArgumentException while the subscription has not loaded yet.
        return requireNotNull(currentlyAvailableSubscriptionFlow.value)
    }

    private suspend fun getOfferTime(subs: Subscription): Calendar? {
        return if (subs == Subscription.Offer.Special001) {
            dynamicSubscriptionRepository.getSpecialOfferEndTime()
        } else {
            null
        }
    }

    private suspend fun hasActiveDynamicSubscriptionTrial(): Boolean {
        // Only a real subscription banner reports hasTrial. Every other variant, including default
        // ones without product data, counts as having a trial.
        return (getActiveDynamicSubscription(isTrial = true) as? DynamicSubscription.Banner.RealSubscription)
            ?.hasTrial
            ?: true
    }

    private fun launchPurchaseFlow(productId: String?) {
        // Checks run in order: network, billing connection, then a missing product id. The Default
        // variants pass null, so they always end in the sign-in alert when online and connected.
        when {
            appStateRepository.networkStateUpdates.value == NetworkState.UNAVAILABLE -> {
                showAlert(AlertMessageUi.NoInternetConnection)
            }

            billingProductsRepository.billingConnectedState.value !is BillingConnectedState.Connected -> {
                showAlert(AlertMessageUi.BillingConnectionErrorAlertMessageUi)
            }

            productId == null -> {
                showAlert(AlertMessageUi.SignInGooglePlayBySubscription)
            }

            else -> {
                val result = billingProductsRepository.subscribe(productId)
                if (result == IBillingProductsRepository.BuyProductResult.FAILURE) {
                    showAlert(AlertMessageUi.SignInGooglePlayBySubscription)
                }
            }
        }
    }

    internal suspend fun proceedAfterPurchase() {
        // Unlike resetBackToScreenDestination this leaves popUpInclusive as it was, so after a
        // purchase the result screen is reached with whatever flag was last set.
        val currentScreenDestination = trackerScreenNavigation.getCurrentScreenState()?.previousScreen
        if (currentScreenDestination != null && screensResults.contains(currentScreenDestination)) {
            backToScreenDestination = currentScreenDestination
        }
        strategy.doCloseSubscriptionScreen()
    }

    internal fun processFailure(exception: Throwable) {
        // Exceptions other than these two are ignored without any alert.
        when (exception) {
            NetworkException -> showAlert(AlertMessageUi.NoInternetConnection)
            NoAvailableAdException -> showAlert(AlertMessageUi.EmptyAvailableRewardAd)
        }
    }

    private fun requestSystemBarsStyle(subscription: Subscription) {
        // Only these three subscriptions request explicit bar styles; all others keep the current
        // style.
        when (subscription) {
            Subscription.Offer.Special001 -> {
                screenSystemBarsTracker.requestSystemBarsStyle(
                    RequestedSystemBarsStyleUi(SystemBarStyleUi.DARK, SystemBarStyleUi.LIGHT)
                )
            }

            Subscription.SelectiveBanner.Sub009 -> {
                screenSystemBarsTracker.requestSystemBarsStyle(
                    RequestedSystemBarsStyleUi(SystemBarStyleUi.DARK, SystemBarStyleUi.DARK)
                )
            }

            Subscription.Rewarded.Reward014 -> {
                screenSystemBarsTracker.requestSystemBarsStyle(
                    RequestedSystemBarsStyleUi(SystemBarStyleUi.LIGHT, SystemBarStyleUi.DARK)
                )
            }

            else -> Unit
        }
    }

    private fun resetBackToScreenDestination() {
        val currentScreenDestination = trackerScreenNavigation.currentScreenState.value?.previousScreen
        if (currentScreenDestination != null && screensResults.contains(currentScreenDestination)) {
            backToScreenDestination = currentScreenDestination
            popUpInclusive = true
        }
    }

    private fun OfferTime.toUi() = OfferTimeUi(
        minutes = this.minutes,
        seconds = this.seconds,
    )

    internal fun trackPageView() {
        // Skips duplicate indexes so a page is reported once per change. Premium users are never
        // reported.
        if (lastTrackedPageIndex == activePageIndex.value) {
            return
        }

        lastTrackedPageIndex = activePageIndex.value
        if (!premiumStateRepository.isPremium()) {
            trackerSubscription.trackSubsScreenDisplayed(
                bannerId = getCurrentlyAvailableSubscription().code,
                from = args.source.toAnalytic()
            )
        }
    }

    internal suspend fun trackProductPurchased(purchaseInfo: PurchaseInfo) {
        // Purchases are reported and forwarded to the billing server only for Real variants.
        // trialUsed is true only if the product has a trial and the repository says this product
        // can still use one.
        when (getActiveDynamicSubscription()) {
            is DynamicSubscription.Banner.Real,
            is DynamicSubscription.Banner.RealSelective,
            is DynamicSubscription.Offer.Real,
            is DynamicSubscription.Rewarded.Real -> {
                trackerSubscription.trackProductPurchased(
                    bannerId = getCurrentlyAvailableSubscription().code,
                    orderId = purchaseInfo.orderId,
                    productInfo = purchaseInfo.productInfo.toPurchaseEventAnalytic(),
                    trialUsed = purchaseInfo.productInfo.productDetails.hasTrial &&
                            billingProductsRepository.canUseTrial(purchaseInfo.productId)
                )
                billingServerInteractor.sendPurchaseInfoSubscription(purchaseInfo)
            }

            else -> Unit
        }
    }

    internal fun updateSubscriptions() {
        // Each call launches its own coroutine, so concurrent calls race and the last one to
        // finish wins. The page type is chosen only when the repository variant and the shown
        // subscription belong to the same family. Rewarded pages also need a reward source. A
        // mismatch leaves the current pages untouched.
        viewModelScope.launch {
            val dynamicSubscription = getActiveDynamicSubscription()
            val currentlyAvailableSubs = getCurrentlyAvailableSubscription()
            val rewardType = args.rewardSource?.toAnalytic()

            val ui = when {
                dynamicSubscription is DynamicSubscription.Rewarded
                        && rewardType != null
                        && currentlyAvailableSubs is Subscription.Rewarded -> {
                    val rewardUi = buildRewardUi(dynamicSubscription, rewardType)
                    buildRewardBannerPage(currentlyAvailableSubs, rewardUi)
                }

                dynamicSubscription is DynamicSubscription.Banner
                        && currentlyAvailableSubs is Subscription.Banner -> {
                    val bannerUi = buildBannerUi(
                        currentlyAvailableSubs,
                        dynamicSubscription,
                        isTrialSelected,
                        isWeaklySubsSelected
                    )
                    buildSubsBannerPage(currentlyAvailableSubs, bannerUi)
                }

                dynamicSubscription is DynamicSubscription.Offer
                        && currentlyAvailableSubs is Subscription.Offer -> {
                    val offerUi = buildOfferUi(dynamicSubscription, currentlyAvailableSubs)
                    buildSubOfferPage(currentlyAvailableSubs, offerUi, _offerTime.value.toUi())
                }

                else -> null
            } ?: return@launch

            _pages.value = listOf(ui)
        }
    }

    fun onActivePageChanged(pageIndex: Int) {
        _activePageIndex.value = pageIndex
    }

    override fun onBackPressed() {
        strategy.onBackPressed()
    }

    fun onBillingConnectionErrorDialogTryAgain() {
        billingProductsRepository.restartBillingConnection()
    }

    fun onBtnPrivacyPolicyClicked() {
        navigateOpenUrlInApp("http://app.example/privacy/en/index.html")
    }

    fun onBtnTermsOfUseClicked() {
        navigateOpenUrlInApp("http://app.example/terms/en/index.html")
    }

    fun onCloseClicked() {
        // The close is tracked before the strategy runs, using the loaded subscription code.
        trackerSubscription.trackSubsScreenClosedByUser(bannerId = getCurrentlyAvailableSubscription().code)
        viewModelScope.launch {
            // The strategy's close hook runs first, so for reward and other entry points the
            // return destination and inclusive flag are set before navigation.
            strategy.onCloseClicked()
            strategy.doCloseSubscriptionScreen()
        }
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            // Premium users skip any purchase and just leave the screen.
            if (premiumStateRepository.isPremium()) {
                strategy.doCloseSubscriptionScreen()
                return@launch
            }
            when (val dynamicSubscription = getActiveDynamicSubscription()) {
                is DynamicSubscription.Banner.Default,
                is DynamicSubscription.Banner.DefaultSelective,
                is DynamicSubscription.Offer.Default,
                is DynamicSubscription.Rewarded.Default -> {
                    launchPurchaseFlow(null)
                }

                is DynamicSubscription.Banner.Real -> {
                    launchPurchaseFlow(dynamicSubscription.productInfo.productId)
                }

                is DynamicSubscription.Banner.RealSelective -> {
                    // The selective banner buys the weekly product when the weekly toggle is on,
                    // otherwise the yearly one.
                    val productId = if (isWeaklySubsSelected) {
                        dynamicSubscription.weeklyProductInfo.productId
                    } else {
                        dynamicSubscription.yearlyProductInfo.productId
                    }
                    launchPurchaseFlow(productId)
                }

                is DynamicSubscription.Rewarded.Real -> {
                    launchPurchaseFlow(dynamicSubscription.productInfo.productId)
                }

                is DynamicSubscription.Offer.Real -> {
                    launchPurchaseFlow(dynamicSubscription.offerProductInfo.productId)
                }
            }
        }
    }

    fun onWatchClicked() {
        viewModelScope.launch {
            // Emitted before showing the ad so the reward strategy can show loading first.
            allowListenState.emit(Unit)
            adsInteractor.showRewarded()
        }
    }

    /**
     * Onboarding completion is recorded on both close paths. Leaving goes to the main screen,
     * popping main and this paywall inclusively. Back hides the app instead of returning to
     * onboarding.
     */
    inner class FromOnboardingStrategy : Strategy {
        override suspend fun getCurrentlyAvailableSubscription(): Subscription {
            return dynamicSubscriptionRepository.getCurrentlyAvailableSubscriptionByOnboarding()
        }

        override fun collectState() = Unit

        override suspend fun onCloseClicked() {
            firstLaunchRepository.markOnboardingAsShown()
        }

        override suspend fun doCloseSubscriptionScreen() {
            firstLaunchRepository.markOnboardingAsShown()
            navigateTo(
                actionId = R.id.action_global_to_mainFragment,
                popUpTo = listOf(R.id.mainFragment, R.id.dynamicSubscriptionFragment),
                inclusive = true
            )
        }

        override fun onBackPressed() = navigateHideApp()
    }

    inner class FromRewardStrategy(private val type: RewardType) : Strategy {
        var displayed = false

        /**
         * Starts three collectors in viewModelScope. They run alongside the flows started by
         * collectFlows and live as long as the view model.
         */
        override fun collectState() {
            viewModelScope.launch {
                allowListenState.collect {
                    _showLoading.emit(true)
                }
            }
            viewModelScope.launch {
                collectRewardAdState(this@DynamicSubscriptionViewModel, this@FromRewardStrategy)
            }
            viewModelScope.launch {
                collectAdHasBeenViewed(this@DynamicSubscriptionViewModel)
            }
        }

        override suspend fun getCurrentlyAvailableSubscription(): Subscription {
            return dynamicSubscriptionRepository.getCurrentlyAvailableSubscriptionToReward(type)
        }

        override suspend fun doCloseSubscriptionScreen() {
            closeDynamicSubscriptionScreen()
        }

        override suspend fun onCloseClicked() {
            // Resets the return destination and the ad viewed state; navigation itself follows in
            // doCloseSubscriptionScreen, called by the view model.
            resetBackToScreenDestination()
            adsInteractor.resetAdViewedState()
        }

        override fun onBackPressed() {
            // Back computes the destination first, then navigates, then clears the ad viewed
            // state.
            resetBackToScreenDestination()
            closeDynamicSubscriptionScreen()
            adsInteractor.resetAdViewedState()
        }
    }

    /**
     * Covers any entry point other than onboarding and rewarded ads. Close and back both return to
     * a recorded result screen when there is one.
     */
    inner class FromOtherStrategy : Strategy {
        override suspend fun getCurrentlyAvailableSubscription(): Subscription {
            return dynamicSubscriptionRepository.getCurrentlyAvailableSubscriptionInApp()
        }

        override fun collectState() = Unit

        override suspend fun onCloseClicked() = resetBackToScreenDestination()

        override suspend fun doCloseSubscriptionScreen() {
            closeDynamicSubscriptionScreen()
        }

        override fun onBackPressed() {
            resetBackToScreenDestination()
            closeDynamicSubscriptionScreen()
        }
    }

    /**
     * getCurrentlyAvailableSubscription runs once, when the view model is created. collectState
     * runs after the subscription loads. onCloseClicked is always followed by
     * doCloseSubscriptionScreen in the view model's close handler.
     */
    interface Strategy {
        suspend fun getCurrentlyAvailableSubscription(): Subscription
        fun collectState()
        suspend fun onCloseClicked()
        suspend fun doCloseSubscriptionScreen()
        fun onBackPressed()
    }

    /**
     * Holds the remaining offer time split into whole minutes and the leftover seconds, 0 to 59
     * while time remains.
     */
    data class OfferTime(val minutes: Int, val seconds: Int)
}
