/*
 * Turns callbacks from a billing connection manager into observable app state and events. At
 * construction it starts watching the network and registers connection, purchase, subscription and
 * history listeners. Those listeners write premium state, connection state, price maps and the
 * restored consultation purchase into state flows, and push purchase and consumption events into
 * shared flows from coroutines in the supplied scope. Purchase and subscribe requests pass through
 * a one-second throttle before reaching the manager. Paywall data comes from a chosen
 * BillingProduct.Subs entry, using loaded store info when present and that entry's own price and
 * trial days otherwise.
 */
package org.belrelix.wtplant.app.data.repository

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.analytic.qonversion.IQonversionAnalytics
import org.belrelix.wtplant.app.data.datasources.local.prefs.IBillingPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.model.billing.ActiveSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.ConsultationProductInfo
import org.belrelix.wtplant.app.data.model.billing.DynamicSubscription
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.billing.ProductType
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.data.model.billing.ShortProductInfo
import org.belrelix.wtplant.app.data.model.billing.SubsHistoryRecord
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.managers.BillingConnectionManager
import org.belrelix.wtplant.app.providers.BillingProduct
import org.belrelix.wtplant.app.providers.BillingProduct.ProductIdsProvider
import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.app.repository.IBillingRepository.BuyProductResult
import org.belrelix.wtplant.app.repository.IBillingRepository.PremiumState
import org.belrelix.wtplant.billing.IBilling
import org.belrelix.wtplant.billing.IBillingClientConnectionListener
import org.belrelix.wtplant.billing.IHistoryListener
import org.belrelix.wtplant.billing.IPurchaseListener
import org.belrelix.wtplant.billing.ISubscriptionListener
import timber.log.Timber

class BillingRepositoryImp(
    private val scope: CoroutineScope,
    private val appStateRepository: IAppStateRepository,
    private val billingConnectionManager: BillingConnectionManager,
    private val billingPrefsDataSource: IBillingPrefsDataSource,
    private val qonversionAnalytics: IQonversionAnalytics
) : IBillingRepository {

    companion object {
        private const val TAG = "BillingRepository"

        /**
         * Minimum gap, in milliseconds of elapsedRealtime, between two purchase or subscribe
         * requests that are allowed through to the manager.
         */
        private const val PURCHASE_FLOW_BACK_PRESSURE_TIME = 1000L
    }

    /**
     * Uptime of the last request let through by isBillingFlowAvailable. Starting at 0 means the
     * first request passes once the device has been up for at least a second.
     */
    private var lastPurchaseFlowLaunchTime: Long = 0

    /**
     * UNDEFINED means no answer has come from billing yet. collectNetworkState keeps restarting
     * the connection while the value stays UNDEFINED.
     */
    private val _premiumState = MutableStateFlow(PremiumState.UNDEFINED)
    override val premiumState = _premiumState.asStateFlow()

    /**
     * These shared flows have no replay and no buffer. emit suspends until current subscribers
     * take the value, and a value emitted with no subscribers is lost, which is why the listeners
     * emit from launched coroutines.
     */
    private val _productPurchaseEventSuccess = MutableSharedFlow<PurchaseInfo>()

    private val _productConsumedEventSuccess = MutableSharedFlow<PurchaseInfo>()

    private val _subscriptionPurchaseEventSuccess = MutableSharedFlow<PurchaseInfo>()

    override val subscriptionPurchaseEventSuccess = _subscriptionPurchaseEventSuccess.asSharedFlow()

    private val _subscriptionsProductInfo = MutableStateFlow<Map<String, ProductInfo>>(mapOf())
    override val subscriptionsProductInfo: StateFlow<Map<String, ProductInfo>> =
        _subscriptionsProductInfo.asStateFlow()

    private val _activeSubscriptionInfo = MutableStateFlow<ActiveSubscriptionInfo?>(null)
    override val activeSubscriptionInfo = _activeSubscriptionInfo.asStateFlow()

    private val _consultationProductPurchased = MutableStateFlow<PurchaseInfo?>(null)
    override val consultationProductPurchased: StateFlow<PurchaseInfo?> =
        _consultationProductPurchased.asStateFlow()

    /**
     * shareIn with Eagerly starts collecting at construction, so this filter is always subscribed
     * upstream. It has no replay, so a collector only sees purchases made after it subscribes.
     */
    override val consultationPurchaseEventSuccess =
        _productPurchaseEventSuccess.filter { it.productId in ProductIdsProvider.consumableKeys }
            .shareIn(scope, SharingStarted.Eagerly)

    override val consultationConsumedEventSuccess =
        _productConsumedEventSuccess.filter { it.productId in ProductIdsProvider.consumableKeys }
            .shareIn(scope, SharingStarted.Eagerly)

    private val _consultationsProductInfo = MutableStateFlow<Map<String, ProductInfo>>(mapOf())
    override val consultationsProductInfo: StateFlow<Map<String, ProductInfo>> =
        _consultationsProductInfo.asStateFlow()

    private val _billingConnectedState = MutableStateFlow<BillingConnectedState?>(null)
    override val billingConnectedState: StateFlow<BillingConnectedState?> =
        _billingConnectedState.asStateFlow()

    /**
     * Holds a concurrent set because listener callbacks replace its contents while canUseTrial and
     * getSubsHistory read it. Iteration works on a snapshot, and equal records are stored once.
     */
    private val subsHistory = CopyOnWriteArraySet<SubsHistoryRecord>()

    /**
     * Both calls run after every property above is initialised, because Kotlin runs initialisers
     * and init blocks in declaration order.
     */
    init {
        collectNetworkState()
        addBillingListeners()
    }

    override fun isPremium(): Boolean {
        return _premiumState.value == PremiumState.PREMIUM
    }
    override fun isPremiumFlow(): Flow<Boolean> {
        return premiumState.map { it == PremiumState.PREMIUM }
    }
    /**
     * The throttle window is used up even when the manager returns false. For example, a request
     * at 5000 ms is let through, one at 5600 ms gets UNAVAILABLE, and one at 6000 ms is let
     * through again because 5000 + 1000 is not greater than 6000.
     */
    override fun subscribe(productId: String): BuyProductResult {
        return if (isBillingFlowAvailable()) {
            if (billingConnectionManager.subscribe(productId)) {
                BuyProductResult.SUCCESS
            } else {
                BuyProductResult.FAILURE
            }
        } else {
            BuyProductResult.UNAVAILABLE
        }
    }

    override fun setPremium(isPremium: Boolean) {}

    /**
     * Acts only when onProductRestored has stored a consumable purchase, and does nothing
     * otherwise. The stored value is not cleared here.
     */
    override fun consumeConsultationProduct() {
        _consultationProductPurchased.value?.let {
            billingConnectionManager.consumePurchase(it)
        }
    }

    /**
     * Throws for any id that BillingProduct.InApp.fromProductId does not resolve, so
     * toConsultationProductInfo depends on consumableKeys only holding ids that InApp knows.
     */
    override fun getConsultationsCount(productId: String): Int {
        return BillingProduct.InApp.fromProductId(productId)?.count
            ?: throw IllegalArgumentException("Unknown consultation product id $productId")
    }

    /**
     * Looks up loaded store info first and marks the result isFromStore = true. Otherwise it falls
     * back to the static Subs entry with isFromStore = false, and throws if neither knows the id.
     */
    override fun getShortProductInfoOrDefault(productId: String): ShortProductInfo {
        return _subscriptionsProductInfo.value[productId]?.let { info ->
            ShortProductInfo(
                info.productId, info.type,
                info.productDetails.price, info.productDetails.freeTrailPeriod.days,
                isFromStore = true
            )
        } ?: BillingProduct.Subs.fromProductId(productId)?.let { product ->
            ShortProductInfo(
                productId,
                ProductType.SUBS,
                product.price,
                product.trialDays,
                isFromStore = false
            )
        } ?: throw IllegalArgumentException("Unknown subscription product id $productId")
    }

    /**
     * compareAndSet changes only UNDEFINED to NO_PREMIUM and leaves a known state alone. Once it
     * succeeds, network recovery no longer restarts billing.
     */
    override fun resetPremiumStateIfBillingUnavailable() {
        _premiumState.compareAndSet(PremiumState.UNDEFINED, PremiumState.NO_PREMIUM)
    }

    /**
     * Runs in a coroutine so the caller does not wait through the teardown and the one-second
     * pause before the new connection starts.
     */
    override fun restartBillingConnection() {
        scope.launch {
            billingConnectionManager.destroy()
            delay(1000L)

            billingConnectionManager.startBillingConnection()
        }
    }

    private fun addBillingListeners() {
        with(billingConnectionManager) {
            addBillingClientConnectionListener(object : IBillingClientConnectionListener {

                // Sets Connected whether or not the client was already connected.
                override fun onConnected(isAlreadyConnected: Boolean) {
                    _billingConnectedState.update { BillingConnectedState.Connected }
                }

                // Stores the error in the state so observers can react to it, and also logs it.
                override fun onSomeError(throwable: Throwable) {
                    _billingConnectedState.update { BillingConnectedState.Error(throwable) }
                    Timber.tag(TAG).e(throwable)
                }
            })

            addPurchaseListener(object : IPurchaseListener {

                // The copy is marked consumed before conversion, so collectors of
                // consultationConsumedEventSuccess get a record with isConsumed set.
                override fun onProductConsumed(purchaseInfo: IBilling.PurchaseInfo) {
                    if (purchaseInfo.productId in ProductIdsProvider.consumableKeys) {
                        val consumedInfo = purchaseInfo.copy(isConsumed = true)
                        scope.launch {
                            _productConsumedEventSuccess.emit(consumedInfo.toDomain())
                        }
                    }
                }

                // syncPurchases runs right away on the callback thread. Inside the coroutine,
                // logging waits until every current subscriber has taken the emitted event.
                override fun onProductPurchased(purchaseInfo: IBilling.PurchaseInfo) {
                    if (purchaseInfo.productId in ProductIdsProvider.consumableKeys) {
                        qonversionAnalytics.syncPurchases()
                        scope.launch {
                            // emit to UI
                            _productPurchaseEventSuccess.emit(purchaseInfo.toDomain())
                            // log to analytics
                            qonversionAnalytics.logConsultationProductPurchase(
                                purchaseInfo.skuDetails,
                                purchaseInfo.orderId,
                                purchaseInfo.isConsumed
                            )
                        }
                    }
                }

                // Keeps only the latest restored consumable purchase, replacing any earlier one.
                // consumeConsultationProduct later consumes this value.
                override fun onProductRestored(purchaseInfo: IBilling.PurchaseInfo) {
                    if (purchaseInfo.productId in ProductIdsProvider.consumableKeys) {
                        _consultationProductPurchased.value = purchaseInfo.toDomain()
                    }
                }

                // Replaces the whole consultation price map with the received entries, keeping the
                // same keys.
                override fun onPricesUpdated(mapInfo: Map<String, IBilling.ProductInfo>) {
                    _consultationsProductInfo.value = mapInfo.mapValues { it.value.toDomain() }
                }

            })

            addSubscriptionListener(object : ISubscriptionListener {

                // Treated as a definite answer, so the network collector stops restarting billing
                // after this.
                override fun onSubscriptionNotExist() {
                    _premiumState.value = PremiumState.NO_PREMIUM
                }

                // Restored subscriptions go to the same event flow and analytics call as new
                // purchases, so collectors cannot tell the two apart.
                override fun onSubscriptionRestored(purchaseInfo: IBilling.PurchaseInfo) {
                    if (purchaseInfo.productId in ProductIdsProvider.subscriptionsKeys) {
                        scope.launch {
                            _subscriptionPurchaseEventSuccess.emit(purchaseInfo.toDomain())

                            qonversionAnalytics.trackSubscription(
                                purchaseInfo.skuDetails,
                                purchaseInfo.orderId
                            )
                        }
                    }
                }

                override fun onSubscriptionPurchased(purchaseInfo: IBilling.PurchaseInfo) {
                    if (purchaseInfo.productId in ProductIdsProvider.subscriptionsKeys) {
                        scope.launch {
                            // emit to UI
                            _subscriptionPurchaseEventSuccess.emit(purchaseInfo.toDomain())

                            // log to analytics
                            qonversionAnalytics.trackSubscription(
                                purchaseInfo.skuDetails,
                                purchaseInfo.orderId
                            )
                        }
                    }
                }

                // Replaces the subscription price map. getProductInfoById and the paywall builders
                // read this map, so Real variants appear only after this has run.
                override fun onPricesUpdated(mapInfo: Map<String, IBilling.ProductInfo>) {
                    _subscriptionsProductInfo.value =
                        mapInfo.mapValues { it.value.toDomain() }
                }
            })

            addHistoryListener(object : IHistoryListener {

                // Clears the set and then refills it, so a reader running at the same moment can
                // briefly see an empty or partly filled history.
                override fun onHistoryRestored(historyRecords: List<IBilling.HistoryRecord>) {
                    subsHistory.apply {
                        clear()
                        addAll(historyRecords.map { it.toDomain() })
                    }
                }
            })
        }
    }

    /**
     * Runs on the IO dispatcher. Every AVAILABLE emission starts a connection attempt while
     * premium state is still UNDEFINED.
     */
    private fun collectNetworkState() {
        scope.launch(Dispatchers.IO) {
            appStateRepository.networkStateUpdates
                .filter { it == NetworkState.AVAILABLE }
                .collect {
                    // reconnect billing once the network is back and the premium state is still unknown
                    if (_premiumState.value == PremiumState.UNDEFINED) {
                        billingConnectionManager.startBillingConnection()
                    }
                }
        }
    }

    override fun purchase(productId: String): BuyProductResult {
        return if (isBillingFlowAvailable()) {
            if (billingConnectionManager.purchase(productId)) {
                BuyProductResult.SUCCESS
            } else {
                BuyProductResult.FAILURE
            }
        } else {
            BuyProductResult.UNAVAILABLE
        }
    }

    /**
     * Any history record for the product rules out a trial. Otherwise the store's hasTrial flag
     * decides, and if the product has no loaded store info the answer is true.
     */
    override fun canUseTrial(productId: String): Boolean {
        if (subsHistory.any { it.productId == productId }) {
            return false
        }

        return getProductInfoById(productId)?.productDetails?.hasTrial ?: true
    }

    /**
     * Returns a copy of the set sorted by ascending purchaseTime, so later history updates do not
     * change the returned list.
     */
    override fun getSubsHistory(): List<SubsHistoryRecord> {
        return subsHistory.toList().sortedBy { it.purchaseTime }
    }

    /**
     * The short-subscription preference is read once and passed to every builder except Rewarded,
     * which ignores it.
     */
    override suspend fun getDynamicSubscriptionDataByAvailableSubscription(
        subscription: Subscription,
        isTrialSelected: Boolean
    ): DynamicSubscription {
        val useShortSubs = billingPrefsDataSource.isUseShortSubscription()

        return when (subscription) {
            is Subscription.Offer -> {
                getProductInfoForSpecialOfferSubscription(useShortSubs)
            }
            is Subscription.DefaultBanner -> {
                getProductInfoForDefaultBannerSubscription(useShortSubs, isTrialSelected)
            }
            is Subscription.SelectiveBanner -> {
                getProductInfoForSelectiveBannerSubscription(useShortSubs, isTrialSelected)
            }
            is Subscription.Rewarded -> {
                getProductInfoForRewardedBannerSubscription()
            }
        }
    }

    override fun isConsultationProductId(productId: String): Boolean {
        return productId in ProductIdsProvider.consumableKeys
    }

    override fun toConsultationProductInfo(productId: String): ConsultationProductInfo? {
        return if (isConsultationProductId(productId)) {
            ConsultationProductInfo(productId, getConsultationsCount(productId))
        } else {
            null
        }
    }

    /**
     * Returns the Real variant only when store info is loaded for both the YEARLY_20 base and the
     * offer product. If either is missing, both prices come from the static entries.
     */
    private fun getProductInfoForSpecialOfferSubscription(
        useShortSubs: Boolean
    ): DynamicSubscription.Offer {
        val baseSubs = BillingProduct.Subs.YEARLY_20
        val offerSubs = if (useShortSubs) {
            BillingProduct.Subs.TEST_ONE_WEEK
        } else {
            BillingProduct.Subs.YEARLY_10_SPECIAL_OFFER
        }
        val baseProductInfo = getProductInfoById(baseSubs.id)
        val offerProductInfo = getProductInfoById(offerSubs.id)

        return if (baseProductInfo != null && offerProductInfo != null) {
            DynamicSubscription.Offer.Real(
                baseProductInfo = baseProductInfo,
                offerProductInfo = offerProductInfo
            )
        } else {
            DynamicSubscription.Offer.Default(
                basePrice = baseSubs.price,
                offerPrice = offerSubs.price
            )
        }
    }

    private fun getProductInfoById(productId: String): ProductInfo? {
        return subscriptionsProductInfo.value[productId]
    }

    /**
     * Trial eligibility is checked for the two trial products even when short subscriptions
     * replace them, and those flags go into the Real result unchanged. Example: useShortSubs
     * false, isTrialSelected true, and history holds WEEKLY_5_TRIAL_3; then base is WEEKLY_5 and
     * offer is YEARLY_20_TRIAL_3.
     */
    private fun getProductInfoForSelectiveBannerSubscription(
        useShortSubs: Boolean,
        isTrialSelected: Boolean
    ): DynamicSubscription.Banner {
        val baseTrialSubs = BillingProduct.Subs.WEEKLY_5_TRIAL_3
        val baseTrialCanUse = canUseTrial(baseTrialSubs.id)

        val offerTrialSubs = BillingProduct.Subs.YEARLY_20_TRIAL_3
        val offerTrialCanUse = canUseTrial(offerTrialSubs.id)

        val baseSubscriptionInfo: BillingProduct.Subs
        val offerSubscriptionInfo: BillingProduct.Subs
        if (useShortSubs) {
            baseSubscriptionInfo = BillingProduct.Subs.TEST_ONE_WEEK
            offerSubscriptionInfo = BillingProduct.Subs.TEST_ONE_WEEK
        } else {
            baseSubscriptionInfo = if (baseTrialCanUse && isTrialSelected) {
                baseTrialSubs
            } else {
                BillingProduct.Subs.WEEKLY_5
            }

            offerSubscriptionInfo = if (offerTrialCanUse && isTrialSelected) {
                offerTrialSubs
            } else {
                BillingProduct.Subs.YEARLY_15
            }
        }
        val baseSubscriptionProductInfo =
            getProductInfoById(baseSubscriptionInfo.id)
        val offerSubscriptionProductInfo =
            getProductInfoById(offerSubscriptionInfo.id)

        return if (baseSubscriptionProductInfo != null && offerSubscriptionProductInfo != null) {
            DynamicSubscription.Banner.RealSelective(
                baseProductInfo = baseSubscriptionProductInfo,
                offerProductInfo = offerSubscriptionProductInfo,
                baseCanUseTrial = baseTrialCanUse,
                offerCanUseTrial = offerTrialCanUse
            )
        } else {
            DynamicSubscription.Banner.DefaultSelective(
                basePrice = baseSubscriptionInfo.price,
                baseTrialDays = baseSubscriptionInfo.trialDays,
                offerPrice = offerSubscriptionInfo.price,
                offerTrialDays = offerSubscriptionInfo.trialDays
            )
        }
    }

    /**
     * Only the yearly trial product's eligibility is checked. With useShortSubs false, trial
     * selected but already used, YEARLY_15 is chosen, and canUseTrial reports false.
     */
    private fun getProductInfoForDefaultBannerSubscription(
        useShortSubs: Boolean,
        isTrialSelected: Boolean
    ): DynamicSubscription.Banner {
        val trialSubscription = BillingProduct.Subs.YEARLY_20_TRIAL_3
        val trialCanUse = canUseTrial(trialSubscription.id)

        val subscriptionInfo = when {
            useShortSubs -> BillingProduct.Subs.TEST_ONE_WEEK
            trialCanUse && isTrialSelected -> trialSubscription
            else -> BillingProduct.Subs.YEARLY_15
        }
        val subscriptionProductInfo = getProductInfoById(subscriptionInfo.id)

        return if (subscriptionProductInfo != null) {
            DynamicSubscription.Banner.Real(
                subscriptionProductInfo = subscriptionProductInfo,
                canUseTrial = trialCanUse
            )
        } else {
            DynamicSubscription.Banner.Default(
                price = subscriptionInfo.price,
                trialDays = subscriptionInfo.trialDays
            )
        }
    }

    /**
     * Always uses YEARLY_20, with no trial or short-subscription handling, and falls back to that
     * entry's own price when store info is absent.
     */
    private fun getProductInfoForRewardedBannerSubscription(): DynamicSubscription.Rewarded {
        val subscriptionInfo = BillingProduct.Subs.YEARLY_20
        val subscriptionProductInfo = getProductInfoById(subscriptionInfo.id)

        return if (subscriptionProductInfo != null) {
            DynamicSubscription.Rewarded.Real(
                subscriptionProductInfo = subscriptionProductInfo
            )
        } else {
            DynamicSubscription.Rewarded.Default(
                price = subscriptionInfo.price
            )
        }
    }

    /**
     * Returns true and starts a new window only when at least 1000 ms have passed since the last
     * allowed call. A rejected call leaves the stored time unchanged, so its window is not
     * extended.
     */
    private fun isBillingFlowAvailable(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        return if (lastPurchaseFlowLaunchTime + PURCHASE_FLOW_BACK_PRESSURE_TIME > currentTime) {
            false
        } else {
            lastPurchaseFlowLaunchTime = currentTime
            true
        }
    }
}
