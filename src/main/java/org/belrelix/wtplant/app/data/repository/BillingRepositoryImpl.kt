package org.belrelix.wtplant.app.data.repository

import android.os.SystemClock
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.analytic.qonversion.IQonversionAnalytics
import org.belrelix.wtplant.app.data.datasources.local.subs.IUserSubsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.ConsultationProductInfo
import org.belrelix.wtplant.app.data.model.billing.GoogleBillingSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.NoSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.billing.ProductType
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.data.model.billing.ShortProductInfo
import org.belrelix.wtplant.app.data.model.billing.SubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.UserSubscriptionInfo
import org.belrelix.wtplant.app.managers.BillingConnectionManager
import org.belrelix.wtplant.app.providers.BillingProduct
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IBillingProductsRepository.BuyProductResult
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.billing.IBilling
import org.belrelix.wtplant.billing.IBillingClientConnectionListener
import org.belrelix.wtplant.billing.IBillingPurchaseListener
import org.belrelix.wtplant.billing.IBillingSubscriptionListener
import timber.log.Timber
import org.belrelix.wtplant.app.data.model.UserSubscription
import org.belrelix.wtplant.app.data.model.billing.ActiveSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.ProductDetails
import org.belrelix.wtplant.app.utils.toCalendarMillis

class BillingRepositoryImpl(
    private val scope: CoroutineScope,
    private val appStateRepository: IAppStateRepository,
    private val billingConnectionManager: BillingConnectionManager,
    private val qonversionAnalytics: IQonversionAnalytics,
    private val userSubsLocalDataSource: IUserSubsLocalDataSource
) : IPremiumStateRepository, IBillingProductsRepository {

    companion object {
        private const val TAG = "BillingRepository"
        private const val PURCHASE_FLOW_BACK_PRESSURE_TIME = 1000L // 1 sec
    }

    private val _billingPremiumState = MutableStateFlow(PremiumState.UNDEFINED)
    private val _userSubsPremiumState = MutableStateFlow(PremiumState.UNDEFINED)

    override val premiumState: StateFlow<PremiumState> =
        _billingPremiumState.combine(_userSubsPremiumState) { billingPremiumState, userSubsPremiumState ->
            Timber.d("billingPremiumState=$billingPremiumState userSubsPremiumState=$userSubsPremiumState")

            // Billing has the final say, so an UNDEFINED billing state hides even a known premium
            // user subscription, and a billing PREMIUM wins before the user subscriptions are
            // known.
            when {
                /**
                 * wait while both flows receive data
                 */
                billingPremiumState == PremiumState.UNDEFINED -> PremiumState.UNDEFINED

                /**
                 * return premium state earlier
                 */
                billingPremiumState == PremiumState.PREMIUM -> PremiumState.PREMIUM

                userSubsPremiumState == PremiumState.UNDEFINED -> PremiumState.UNDEFINED

                // Billing is NO_PREMIUM by this point, so the user subscription state alone
                // decides the result.
                billingPremiumState.isPremium || userSubsPremiumState.isPremium -> PremiumState.PREMIUM
                else -> PremiumState.NO_PREMIUM
            }
        }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = PremiumState.UNDEFINED
        )

    private val _productPurchaseEventSuccess = MutableSharedFlow<PurchaseInfo>()
    private val _productConsumedEventSuccess = MutableSharedFlow<PurchaseInfo>()
    private val _subscriptionPurchaseEventSuccess = MutableSharedFlow<PurchaseInfo>()
    override val subscriptionPurchaseEvent: SharedFlow<PurchaseInfo> =
        _subscriptionPurchaseEventSuccess.asSharedFlow()

    private val _subscriptionsProductInfo = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    override val subscriptionsProductInfo: StateFlow<Map<String, ProductInfo>> =
        _subscriptionsProductInfo.asStateFlow()

    private val _activeSubscriptionInfo = MutableStateFlow<SubscriptionInfo?>(null)
    override val activeSubscriptionInfo: StateFlow<SubscriptionInfo?> =
        _activeSubscriptionInfo.asStateFlow()

    private val _consultationProductPurchased = MutableStateFlow<PurchaseInfo?>(null)
    override val consultationProductPurchased: StateFlow<PurchaseInfo?> =
        _consultationProductPurchased.asStateFlow()

    /**
     * replay = 0: a subscriber only gets purchases emitted after it subscribes. Eagerly starts the
     * upstream at once, in scope.
     */
    override val consultationPurchaseEventSuccess: SharedFlow<PurchaseInfo> =
        _productPurchaseEventSuccess
            .filter {
                BillingProduct.ProductIdsProvider.consumableKeys.contains(it.productId)
            }
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                replay = 0
            )
    override val consultationConsumedEventSuccess: SharedFlow<PurchaseInfo> =
        _productConsumedEventSuccess
            .filter {
                BillingProduct.ProductIdsProvider.consumableKeys.contains(it.productId)
            }
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                replay = 0
            )
    private val _consultationsProductInfo = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    override val consultationsProductInfo: StateFlow<Map<String, ProductInfo>> =
        _consultationsProductInfo.asStateFlow()

    private val _billingConnectedState = MutableStateFlow<BillingConnectedState?>(null)
    override val billingConnectedState: StateFlow<BillingConnectedState?> =
        _billingConnectedState.asStateFlow()

    /**
     * No replay and no buffer, so a time emitted while nothing collects is dropped.
     */
    private val _userSubsExpiredTimeCheckEvent = MutableSharedFlow<Calendar>()

    private var lastPurchaseFlowLaunchTime = 0L

    init {
        collectUserSubscription()
        collectNetworkState()
        addBillingListeners()
    }

    override fun checkUserSubsExpired(currentTime: Calendar) {
        scope.launch {
            _userSubsExpiredTimeCheckEvent.emit(currentTime)
        }
    }

    private fun collectUserSubscription() {
        scope.launch(Dispatchers.IO) {
            // combine emits only after both sources have produced a value, so no user subscription
            // is evaluated until checkUserSubsExpired has sent at least one time.
            combine(_userSubsExpiredTimeCheckEvent, userSubsLocalDataSource.getUserSubsFlow()) { currentTime, userSubsList ->
                val currentActiveSubscription = _activeSubscriptionInfo.value
                // A subscription found through Google billing takes priority, and locally stored
                // subscriptions never replace it.
                if (currentActiveSubscription is GoogleBillingSubscriptionInfo) {
                    return@combine
                }
                // Only the first trial or active subscription that ends after the checked time
                // counts; an empty or fully expired list gives NoSubscriptionInfo.
                val activeSubsInfo = userSubsList
                    .firstOrNull { it.isTrialOrActive() && it.currentPeriodEnd > currentTime }
                    ?.toActiveSubscriptionInfo()
                    ?: NoSubscriptionInfo
                _activeSubscriptionInfo.value = activeSubsInfo
                _userSubsPremiumState.value = if (_activeSubscriptionInfo.value is UserSubscriptionInfo) {
                    PremiumState.PREMIUM
                } else {
                    PremiumState.NO_PREMIUM
                }
            }.collect()
        }
    }

    private fun collectNetworkState() {
        scope.launch(Dispatchers.IO) {
            // Each switch to AVAILABLE starts the billing connection again.
            appStateRepository.networkStateUpdates
                .filter { it == NetworkState.AVAILABLE }
                .collect {
                    billingConnectionManager.startBillingConnection()
                }
        }
    }

    private fun addBillingListeners() {
        billingConnectionManager.addBillingClientConnectionListener(object : IBillingClientConnectionListener {
            override fun onConnected(status: Boolean) {
                Timber.tag(TAG).d("Billing: onConnected: $status")
                _billingConnectedState.update { BillingConnectedState.Connected }
            }

            override fun onSomeError(throwable: Throwable) {
                Timber.tag(TAG).e(throwable, "Billing: onSomeError")
                _billingConnectedState.update { BillingConnectedState.Error(throwable) }
            }
        })

        billingConnectionManager.addPurchaseListener(object : IBillingPurchaseListener {
            override fun onPricesUpdated(mapInfo: Map<String, IBilling.ProductInfo>) {
                _consultationsProductInfo.value = mapInfo.mapValues { it.value.toDomain() }
                Timber.tag(TAG).d("onInAppPricesUpdated: \n${_consultationsProductInfo.value.entries.joinToString("\n") { "${it.key}: ${it.value}" }}")
            }

            override fun onProductPurchased(purchaseInfo: IBilling.PurchaseInfo) {
                if (BillingProduct.ProductIdsProvider.consumableKeys.contains(purchaseInfo.productId)) {
                    Timber.tag(TAG).d("onProductPurchased: ${purchaseInfo.productId}")
                    qonversionAnalytics.syncPurchases()
                    scope.launch {
                        val domainPurchase = purchaseInfo.toDomain()
                        // The purchase event goes out before consultationProductPurchased is set;
                        // a restore sets only the state and sends no event.
                        _productPurchaseEventSuccess.emit(domainPurchase)
                        _consultationProductPurchased.value = domainPurchase
                    }
                }
            }

            override fun onProductRestored(purchaseInfo: IBilling.PurchaseInfo) {
                if (BillingProduct.ProductIdsProvider.consumableKeys.contains(purchaseInfo.productId)) {
                    val domainPurchase = purchaseInfo.toDomain()
                    _consultationProductPurchased.value = domainPurchase
                    Timber.tag(TAG).d("onProductRestored: ${purchaseInfo.productId}")
                }
            }

            override fun onProductConsumed(purchaseInfo: IBilling.PurchaseInfo) {
                if (BillingProduct.ProductIdsProvider.consumableKeys.contains(purchaseInfo.productId)) {
                    Timber.tag(TAG).d("onProductConsumed: ${purchaseInfo.productId}")
                    // The consumed flag is set on the billing copy before mapping, so the domain
                    // value reports it as consumed.
                    val consumedPurchase = purchaseInfo.copy(isConsumed = true)
                    scope.launch {
                        _productConsumedEventSuccess.emit(consumedPurchase.toDomain())
                    }
                }
            }
        })

        billingConnectionManager.addSubscriptionListener(object : IBillingSubscriptionListener {
            override fun onPricesUpdated(mapInfo: Map<String, IBilling.ProductInfo>) {
                _subscriptionsProductInfo.value = mapInfo.mapValues { it.value.toDomain() }
                Timber.tag(TAG).d("onSubsPricesUpdated: \n${_subscriptionsProductInfo.value.entries.joinToString("\n") { "${it.key}: ${it.value}" }}")
            }

            override fun onSubscriptionPurchased(purchaseInfo: IBilling.PurchaseInfo) {
                if (BillingProduct.ProductIdsProvider.subscriptionsKeys.contains(purchaseInfo.productId)) {
                    Timber.tag(TAG).d("onSubscriptionPurchased: ${purchaseInfo.productId}")
                    // Premium is set before the event is emitted, so subscribers already see
                    // PREMIUM. emit suspends until every current subscriber has received the
                    // event, so activeSubscriptionInfo changes only after that.
                    scope.launch {
                        qonversionAnalytics.syncPurchases()
                        _billingPremiumState.value = PremiumState.PREMIUM
                        _subscriptionPurchaseEventSuccess.emit(purchaseInfo.toDomain())
                        _activeSubscriptionInfo.value =
                            purchaseInfo.productInfo.toDomain().toActiveSubscriptionInfo(purchaseInfo.purchaseTime)
                    }
                }
            }

            override fun onSubscriptionRestored(purchaseInfo: IBilling.PurchaseInfo) {
                if (BillingProduct.ProductIdsProvider.subscriptionsKeys.contains(purchaseInfo.productId)) {
                    Timber.tag(TAG).d("onSubscriptionRestored: ${purchaseInfo.productId}")
                    _billingPremiumState.value = PremiumState.PREMIUM
                    _activeSubscriptionInfo.value =
                        purchaseInfo.productInfo.toDomain().toActiveSubscriptionInfo(purchaseInfo.purchaseTime)
                }
            }

            override fun onSubscriptionNotExist() {
                val currentActiveSubscription = _activeSubscriptionInfo.value
                Timber.tag(TAG).d("onSubscriptionNotExist: activeSubscription=$currentActiveSubscription")
                // A non-Google subscription already set from local user subscriptions is kept;
                // only a null or Google-billing subscription is cleared here.
                if (currentActiveSubscription != null && currentActiveSubscription !is GoogleBillingSubscriptionInfo) {
                    return
                }

                _activeSubscriptionInfo.value = NoSubscriptionInfo
                _billingPremiumState.value = PremiumState.NO_PREMIUM
            }
        })
    }

    override fun restartBillingConnection() {
        Timber.tag(TAG).d("restartBillingConnection")
        scope.launch {
            billingConnectionManager.destroy()
            // Waits one second after destroy before reconnecting.
            delay(1000)
            billingConnectionManager.startBillingConnection()
        }
    }

    private fun isBillingFlowAvailable(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        // Throttles purchase flows to one per second, using a clock that ignores wall-clock
        // changes. Example: a launch at 5000 ms blocks a call at 5600 ms (6000 > 5600), while a
        // call at 6000 ms passes. Rejected calls do not move the timestamp.
        if (lastPurchaseFlowLaunchTime + PURCHASE_FLOW_BACK_PRESSURE_TIME > currentTime) {
            return false
        }
        lastPurchaseFlowLaunchTime = currentTime
        return true
    }

    override fun purchase(productId: String): BuyProductResult {
        return if (isBillingFlowAvailable()) {
            val success = billingConnectionManager.purchase(productId)
            if (success) {
                BuyProductResult.SUCCESS
            } else {
                BuyProductResult.FAILURE
            }
        } else {
            BuyProductResult.UNAVAILABLE
        }
    }

    override fun subscribe(productId: String): BuyProductResult {
        return if (isBillingFlowAvailable()) {
            val success = billingConnectionManager.subscribe(productId)
            if (success) {
                BuyProductResult.SUCCESS
            } else {
                BuyProductResult.FAILURE
            }
        } else {
            BuyProductResult.UNAVAILABLE
        }
    }

    override fun consumeConsultationProduct() {
        // Does nothing unless a consultation purchase has been bought or restored.
        _consultationProductPurchased.value?.let {
            billingConnectionManager.consumePurchase(it)
        }
    }

    override fun isConsultationProductId(productId: String) =
        BillingProduct.ProductIdsProvider.consumableKeys.contains(productId)

    override fun getConsultationProductInfo(productId: String): ConsultationProductInfo? {
        return if (isConsultationProductId(productId)) {
            ConsultationProductInfo(productId, getConsultationsCount(productId))
        } else {
            null
        }
    }

    override fun getShortProductInfoOrDefault(productId: String): ShortProductInfo {
        // Uses loaded store data when present. Otherwise it falls back to the static product
        // values with isReal = false, and it throws for an id that is not a known
        // subscription.
        val productInfo = _subscriptionsProductInfo.value[productId]
        return if (productInfo != null) {
            ShortProductInfo(
                productId = productInfo.productId,
                type = productInfo.type,
                price = productInfo.productDetails.price,
                trialDays = productInfo.productDetails.freeTrailPeriod.days,
                isReal = true
            )
        } else {
            val inAppProduct = BillingProduct.Subs.fromProductId(productId)
                ?: throw IllegalArgumentException("Unknown subscription product id $productId")
            ShortProductInfo(
                productId = productId,
                type = ProductType.SUBS,
                price = inAppProduct.price,
                trialDays = inAppProduct.trialDays,
                isReal = false
            )
        }
    }

    override fun getConsultationsCount(productId: String): Int {
        // Throws for ids outside the in-app product list, so check isConsultationProductId before
        // calling.
        val inAppProduct = BillingProduct.InApp.fromProductId(productId)
            ?: throw IllegalArgumentException("Unknown consultation product id $productId")
        return inAppProduct.count
    }

    override fun setPremium(isPremium: Boolean) {
        // do nothing
    }

    override fun resetPremiumStateIfBillingUnavailable() {
        // compareAndSet only replaces UNDEFINED, so a state that billing or user subscriptions
        // have already set is left alone.
        _userSubsPremiumState.compareAndSet(PremiumState.UNDEFINED, PremiumState.NO_PREMIUM)
        _billingPremiumState.compareAndSet(PremiumState.UNDEFINED, PremiumState.NO_PREMIUM)
    }

    private fun hasAnyPurchasedSubsWithTrial(): Boolean {
        /**
         * If PlayMarket account was subscribed before
         * we cannot show a free trail period
         */
        val subsWithTrial = BillingProduct.Subs.subsWithTrial
        // A trial product whose loaded details report no trial is taken to mean the account has
        // used a trial before. Before prices load, every lookup is null and this returns false.
        val anySubsWithTrialPurchased = subsWithTrial.any {
            getProductInfoById(it.id)?.productDetails?.hasTrial == false
        }

        return anySubsWithTrialPurchased
    }

    private fun isProductIdHasTrial(productId: String): Boolean {
        // A product whose details are not loaded yet counts as having a trial.
        return getProductInfoById(productId)?.productDetails?.hasTrial ?: true
    }

    /**
     * Example: with no prices loaded this returns true for any id. Once any trial product reports
     * hasTrial = false, it returns false for every id.
     */
    override fun canUseTrial(productId: String): Boolean {
        return isProductIdHasTrial(productId) && !hasAnyPurchasedSubsWithTrial()
    }

    private fun getProductInfoById(productId: String): ProductInfo? {
        return subscriptionsProductInfo.value[productId]
    }
}

private fun IBilling.PurchaseInfo.toDomain() = PurchaseInfo(
    productInfo = productInfo.toDomain(),
    purchaseState = purchaseState,
    developerPayload = developerPayload,
    isAcknowledged = isAcknowledged,
    isAutoRenewing = isAutoRenewing,
    orderId = orderId,
    originalJson = originalJson,
    packageName = packageName,
    purchaseTime = purchaseTime,
    purchaseToken = purchaseToken,
    signature = signature,
    productId = productId,
    isConsumed = isConsumed
)

private fun IBilling.ProductInfo.toDomain() = ProductInfo(
    productId = productId,
    type = when (type) {
        IBilling.ProductType.IN_APP -> ProductType.IN_APP
        IBilling.ProductType.SUBS -> ProductType.SUBS
    },
    productDetails = ProductDetails(
        title = productDetails.title,
        description = productDetails.description,
        freeTrailPeriod = productDetails.freeTrailPeriod,
        price = productDetails.price,
        priceAmount = productDetails.priceAmount,
        priceCurrencyCode = productDetails.priceCurrencyCode,
        subscriptionPeriod = productDetails.subscriptionPeriod
    ),
)

/**
 * Expiry is the purchase time shifted by the subscription period's days, then months, then years.
 */
internal fun ProductInfo.toActiveSubscriptionInfo(purchaseTime: Long): ActiveSubscriptionInfo {
    val period = productDetails.subscriptionPeriod
    val productId = productId
    val calendar = purchaseTime.toCalendarMillis()
    // Calendar.add clamps the day of month, so a one-month period bought on 31 January expires on
    // 28 February, or 29 in a leap year.
    calendar.add(Calendar.DATE, period.days)
    calendar.add(Calendar.MONTH, period.months)
    calendar.add(Calendar.YEAR, period.years)
    return GoogleBillingSubscriptionInfo(productId, calendar)
}

/**
 * currentPeriodEnd is the end of the paid period, not the original purchase date.
 */
internal fun UserSubscription.toActiveSubscriptionInfo(): UserSubscriptionInfo = UserSubscriptionInfo(
    productId = productId,
    currentPeriodEnd = currentPeriodEnd,
    provider = provider
)
