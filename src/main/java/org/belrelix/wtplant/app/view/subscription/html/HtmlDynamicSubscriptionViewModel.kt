/*
 * Drives an HTML subscription banner screen: it resolves the banner URL into `state`, reacts to
 * callbacks from the page, and sends prices back to the page through `events`. Screen-specific
 * navigation is delegated to a strategy chosen from `args.source`. Purchases arrive through a flow
 * that is collected for the ViewModel's lifetime. Each purchase is reported to the billing server
 * and analytics, and then the banner closes. The `bannerId` field is filled only by
 * `onBannerStatisticEvent`, and analytics calls made before a non-empty id arrives are skipped.
 */
package org.belrelix.wtplant.app.view.subscription.html

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.IHtmlBannersInteractor
import org.belrelix.wtplant.app.data.interactors.billing_server.IBillingServerInteractor
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.navigation.IScreenSystemBarsTracker
import org.belrelix.wtplant.app.navigation.RequestedSystemBarsStyleUi
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IHtmlBannersRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.view.activity.model.SystemBarStyleUi
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.subscription.calculateRatedPrice
import org.belrelix.wtplant.app.view.subscription.model.toPurchaseEventAnalytic
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.html.banner.model.InjectData
import org.belrelix.wtplant.html.banner.model.InjectDataOption
import org.belrelix.wtplant.html.banner.model.WebViewSystemBarsData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import timber.log.Timber

class HtmlDynamicSubscriptionViewModel(
    private val args: HtmlDynamicSubscriptionArg,
    private val htmlBannersInteractor: IHtmlBannersInteractor,
    internal val htmlBannersRepository: IHtmlBannersRepository,
    internal val billingServerInteractor: IBillingServerInteractor,
    private val appStateRepository: IAppStateRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val billingProductsRepository: IBillingProductsRepository,
    internal val firstLaunchRepository: IMainFirstLaunchRepository,
    private val trackerSubscription: ISubscriptionEventsTracker,
    private val screenSystemBarsTracker: IScreenSystemBarsTracker,
) : BaseViewModel() {

    /**
     * The `when` is exhaustive over `Source`, so adding a source requires a branch here and in
     * `toData`.
     */
    private val strategy: HtmlDynamicSubscriptionStrategy = when (args.source) {
        HtmlDynamicSubscriptionArg.Source.ONBOARDING -> OnboardingDynamicSubscriptionStrategy()
    }

    /**
     * The state stays `Idle` until the coroutine started by `resetBannerUrl` finishes and stores
     * either `BannerContent` or `Error`.
     */
    private val _state = MutableStateFlow<HtmlDynamicSubscriptionStateUi>(HtmlDynamicSubscriptionStateUi.Idle)
    val state: StateFlow<HtmlDynamicSubscriptionStateUi> = _state.asStateFlow()

    /**
     * This flow has no replay and no buffer, so an `InjectDataUpdated` emitted while nothing is
     * collecting is lost.
     */
    internal val _events = MutableSharedFlow<HtmlDynamicSubscriptionEventUi>()
    val events = _events.asSharedFlow()

    internal val _bannerDebugInfo = MutableStateFlow(HtmlBannerDebugInfoUi())
    val bannerDebugInfo = _bannerDebugInfo.asStateFlow()

    /**
     * Analytics tracking and the close-tracking call check this field, so they stay silent until
     * the page reports a non-empty id.
     */
    private var bannerId: String = ""
    /**
     * This is set on each page load start and read when the page becomes ready, to measure load
     * time.
     */
    private var bannerStartLoadingTime: Long = 0

    /**
     * The order matters: URL resolution and purchase collection start before the initial dark
     * status bar style is requested.
     */
    init {
        resetBannerUrl()
        collectPurchasePremiumState()
        screenSystemBarsTracker.requestSystemBarsStyle(
            RequestedSystemBarsStyleUi(
                statusBar = SystemBarStyleUi.DARK,
                isTransparentNavigationBar = true,
            )
        )
    }

    /**
     * Purchases are handled one at a time in arrival order. Each one is sent to the billing
     * server, then tracked, then the banner is closed.
     */
    private fun collectPurchasePremiumState() {
        viewModelScope.launch {
            billingProductsRepository.subscriptionPurchaseEvent.collect {
                billingServerInteractor.sendPurchaseInfoSubscription(it)
                trackProductPurchased(it)
                proceedAfterPurchase()
            }
        }
    }

    /**
     * The `copy` call changes only `enabled`, so `bannerId` and `loadTime` keep whatever values
     * are already set.
     */
    private suspend fun loadDebugInfoEnabled() {
        val debugInfoEnabled = htmlBannersRepository.getDebugInfoEnabled()
        _bannerDebugInfo.update { state -> state.copy(enabled = debugInfoEnabled) }
    }

    /**
     * For onboarding, this marks onboarding as shown and navigates to the main screen.
     */
    internal fun proceedAfterPurchase() {
        strategy.closeBanner()
    }

    private fun HtmlDynamicSubscriptionArg.Source.toData() = when (this) {
        HtmlDynamicSubscriptionArg.Source.ONBOARDING -> ISubscriptionEventsTracker.From.ONBOARDING
    }

    /**
     * A trial counts as used only when the product offers a trial and the repository still reports
     * that the trial can be used for that product id.
     */
    internal fun trackProductPurchased(purchaseInfo: PurchaseInfo) {
        if (bannerId.isNotEmpty()) {
            val productId = purchaseInfo.productId
            val hasTrial = purchaseInfo.productInfo.productDetails.hasTrial && billingProductsRepository.canUseTrial(productId)
            trackerSubscription.trackProductPurchased(
                bannerId = bannerId,
                orderId = purchaseInfo.orderId,
                productInfo = purchaseInfo.productInfo.toPurchaseEventAnalytic(),
                trialUsed = hasTrial
            )
        }
    }

    /**
     * Each option is enriched with store data independently, and the list keeps its length and
     * order. An option whose lookup throws is returned unchanged after the error is logged.
     */
    internal fun updateInjectDataOptions(options: List<InjectDataOption>): List<InjectDataOption> {
        return options.map { option ->
            val optionInfo = runCatching {
                billingProductsRepository.getShortProductInfoOrDefault(option.productId)
            }.onFailure {
                // The URL is null when the state is `Idle` or `Error`, so the log line still works
                // in that case.
                val bannerUrl = (_state.value as? HtmlDynamicSubscriptionStateUi.BannerContent)?.url
                Timber.e(ProductInfoNotFoundException("Can't find product info for ${option.productId} on banner: $bannerUrl"))
            }.getOrNull()

            if (optionInfo != null) {
                // A plain `Option` gets a price, plus a rated price only when `durationRate` is
                // set. An `OptionWithTrial` gets a price, trial availability and trial length in
                // days.
                when (option) {
                    is InjectDataOption.Option -> option.copy(
                        price = optionInfo.price,
                        ratedPrice = option.durationRate?.let { calculateRatedPrice(optionInfo.price, it.toDouble()) },
                    )
                    is InjectDataOption.OptionWithTrial -> option.copy(
                        price = optionInfo.price,
                        trialAvailable = billingProductsRepository.canUseTrial(optionInfo.productId),
                        trialDuration = optionInfo.trialDays,
                    )
                }
            } else {
                option
            }
        }
    }

    fun navigateToNativeDynamicSubscription() {
        strategy.navigateToNativeDynamicSubscription()
    }

    /**
     * What back does depends on the strategy.
     */
    override fun onBackPressed() {
        strategy.onBackPressed()
    }

    /**
     * The close event is tracked only when the banner id is known, and then the banner closes in
     * the same way as after a purchase.
     */
    fun onBannerCloseClicked() {
        if (bannerId.isNotEmpty()) {
            trackerSubscription.trackSubsScreenClosedByUser(bannerId)
        }
        strategy.closeBanner()
    }

    /**
     * A failed page falls back to the native subscription screen, which replaces this fragment on
     * the back stack.
     */
    fun onBannerErrorState() {
        strategy.navigateToNativeDynamicSubscription()
    }

    /**
     * Only the first ready callback records the load time, while it is still zero. For example, a
     * load started at 1000 ms and ready at 1850 ms gives 850, and later reloads keep that value.
     */
    fun onBannerReadyState() {
        if (_bannerDebugInfo.value.loadTime == 0L) {
            _bannerDebugInfo.update { state ->
                val loadTime = System.currentTimeMillis() - bannerStartLoadingTime
                state.copy(loadTime = loadTime)
            }
        }
        // This requires the state to be `BannerContent`; in any other state the cast throws.
        val currentUrl = (_state.value as HtmlDynamicSubscriptionStateUi.BannerContent).url
        htmlBannersInteractor.setUrlPrecached(currentUrl)
    }

    fun onBannerStartLoadUrl(url: String) {
        // This is overwritten on every page load, so the measurement uses the latest start.
        bannerStartLoadingTime = System.currentTimeMillis()
    }

    fun onBannerStatisticEvent(eventName: String, bannerId: String) {
        // Every event replaces the stored id, including an empty one.
        this.bannerId = bannerId
        _bannerDebugInfo.update { state -> state.copy(bannerId = bannerId) }
        // The display is tracked only for the view event, with a known banner id, and for a user
        // who is not premium.
        if (eventName == VIEW_PURCHASE_BANNER && bannerId.isNotEmpty() && !premiumStateRepository.isPremium()) {
            trackerSubscription.trackSubsScreenDisplayed(
                bannerId = bannerId,
                from = args.source.toData(),
            )
        }
    }

    fun onBillingConnectionErrorDialogTryAgain() {
        billingProductsRepository.restartBillingConnection()
    }

    /**
     * The guards run in order: a premium user just closes the banner, then being offline, then a
     * disconnected billing client, each show their own alert. A failed purchase launch shows the
     * sign-in alert. On success nothing more happens here, because the completed purchase arrives
     * through the flow collected in `collectPurchasePremiumState`.
     */
    fun onBuyProductClicked(productId: String) {
        if (premiumStateRepository.isPremium()) {
            strategy.closeBanner()
            return
        }
        if (appStateRepository.networkStateUpdates.value == NetworkState.UNAVAILABLE) {
            showAlert(AlertMessageUi.NoInternetConnection)
            return
        }
        if (billingProductsRepository.billingConnectedState.value !is BillingConnectedState.Connected) {
            showAlert(AlertMessageUi.BillingConnectionErrorAlertMessageUi)
            return
        }

        if (billingProductsRepository.subscribe(productId) == IBillingProductsRepository.BuyProductResult.FAILURE) {
            showAlert(AlertMessageUi.SignInGooglePlayBySubscription)
            return
        }
    }

    fun onOpenMarketClicked(url: String) {
        navigateOpenUrl(url.toTextUi())
    }

    /**
     * An empty URL is only logged, with the current banner id.
     */
    fun onOpenUrlClicked(url: String) {
        if (url.isNotEmpty()) {
            navigateOpenUrlInApp(url)
        } else {
            Timber.e("Can't open empty url in banner $bannerId")
        }
    }

    /**
     * Each call launches a new coroutine, and a null URL from the strategy becomes `Error`. If
     * calls overlap, the last coroutine to finish sets the state.
     */
    fun resetBannerUrl() {
        viewModelScope.launch {
            _state.value = strategy.getBannerUrl()?.let { url -> HtmlDynamicSubscriptionStateUi.BannerContent(url) }
                ?: HtmlDynamicSubscriptionStateUi.Error
        }
    }

    /**
     * Subscriptions and in-app options are both enriched before a single event carries the updated
     * data back to the page.
     */
    fun updateInjectData(data: InjectData) {
        viewModelScope.launch {
            val updatedData = data.copy(
                subscriptions = updateInjectDataOptions(data.subscriptions),
                inapps = updateInjectDataOptions(data.inapps),
            )
            _events.emit(HtmlDynamicSubscriptionEventUi.InjectDataUpdated(updatedData))
        }
    }

    /**
     * The page picks dark or light for each bar, while the navigation bar stays transparent as in
     * `init`.
     */
    fun updateSystemBarsForBanner(data: WebViewSystemBarsData) {
        screenSystemBarsTracker.requestSystemBarsStyle(
            RequestedSystemBarsStyleUi(
                statusBar = if (data.isDarkStatusBar) SystemBarStyleUi.DARK else SystemBarStyleUi.LIGHT,
                navigationBar = if (data.isDarkNavigationBar) SystemBarStyleUi.DARK else SystemBarStyleUi.LIGHT,
                isTransparentNavigationBar = true
            )
        )
    }

    /**
     * This interface holds the behavior that varies by where the banner was opened from: fallback
     * navigation, back handling, closing, and URL resolution.
     */
    interface HtmlDynamicSubscriptionStrategy {
        fun navigateToNativeDynamicSubscription()
        fun onBackPressed()
        fun closeBanner()
        suspend fun getBannerUrl(): String?
    }

    /**
     * It is an inner class so it can use `args`, `viewModelScope` and the navigation helpers of
     * the enclosing ViewModel.
     */
    inner class OnboardingDynamicSubscriptionStrategy : HtmlDynamicSubscriptionStrategy {

        override fun navigateToNativeDynamicSubscription() {
            navigateTo(
                actionId = R.id.action_global_dynamicSubscriptionFragment,
                args = DynamicSubscriptionFragment.buildArgs(
                    DynamicSubscriptionArg.Source.ONBOARDING,
                ),
                popUpTo = R.id.htmlDynamicSubscriptionFragment,
                inclusive = true,
            )
        }

        override fun onBackPressed() {
            // When opened from debug, back returns normally; otherwise back hides the app instead
            // of leaving onboarding.
            if (args.fromDebug) {
                navigateBack()
            } else {
                navigateHideApp()
            }
        }

        /**
         * The onboarding flag is written before navigating, inside the coroutine, so navigation
         * waits for the suspend write. Popping both main and this fragment inclusively leaves a
         * single fresh main screen.
         */
        override fun closeBanner() {
            viewModelScope.launch {
                firstLaunchRepository.markOnboardingAsShown()
                navigateTo(
                    actionId = R.id.action_global_to_mainFragment,
                    popUpTo = listOf(R.id.mainFragment, R.id.htmlDynamicSubscriptionFragment),
                    inclusive = true,
                )
            }
        }

        private fun selectOnboardingBanner(bannersState: IHtmlBannersInteractor.BannersState) = bannersState.onboarding

        override suspend fun getBannerUrl(): String? {
            // The selector tells the interactor to use the onboarding entry of the banners state.
            return htmlBannersInteractor.getBannerUrlWithLangOrNull(::selectOnboardingBanner)
        }
    }

    companion object {
        /**
         * This event name from the page is the one that triggers tracking that the subscription
         * screen was displayed.
         */
        private const val VIEW_PURCHASE_BANNER = "view_purchase_banner"
    }
}
