/*
 * Connects to Google Play Billing and turns its callbacks into calls on an IBilling.IListener. A
 * successful connection starts one coroutine that loads subscription details, then one-time
 * product details, into cachedProductDetails and reports their prices, and then restores owned
 * purchases. buy and subscribe only open the purchase screen for products already in that cache.
 * Results from the screen come back through the client listener into onPurchasesUpdated and then
 * processPurchases, which checks each purchase's signature, notifies the listener and acknowledges
 * it. Since processPurchases skips purchases whose product is not cached, product details must
 * load before purchases are processed.
 */
package org.belrelix.wtplant.billing.google

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.belrelix.wtplant.billing.IBilling
import timber.log.Timber

/**
 * The default scope runs on the main thread with a SupervisorJob, so a failure in one launched
 * query does not cancel the other coroutines started on the same scope.
 */
class GoogleBillingService(
    context: Context,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob()),
    private val activityProvider: IBilling.IActivityProvider,
    private val productIdsProvider: IBilling.IProductIdsProvider,
    private val billingListener: IBilling.IListener
) : IBilling.IBillingService {

    /**
     * Every purchase result from the billing screen arrives at onPurchasesUpdated. With pending
     * one-time purchases enabled, a purchase can be delivered in a state other than PURCHASED,
     * which processPurchases only logs.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Product id to details, shared by all queries and purchase checks. Entries are never removed,
     * and a value can be null when a single-product lookup finds no match; isProductReady treats
     * such an entry as missing.
     */
    private val cachedProductDetails: MutableMap<String, ProductDetails?> =
        mutableMapOf()

    override fun billingIsReady(): Boolean {
        return billingClient.isReady
    }
    override fun init(key: String?) {
        startConnection()
    }

    override fun startConnection() {
        log("startConnection")
        // A disconnect is only logged here, so reconnecting takes another startConnection call.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                log("onBillingSetupFinishedOkay: billingResult: $billingResult")
                this@GoogleBillingService.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                log("onBillingServiceDisconnected")
            }
        })
    }

    override fun close() {
        log("endConnection and close")
        billingClient.endConnection()
        billingListener.close()
    }

    /**
     * Returns true once the flow has been requested, not when the purchase succeeds; the outcome
     * arrives later through onPurchasesUpdated. It returns false only when the product's details
     * are not cached yet, and the Boolean from launchBillingFlow is not used.
     */
    override fun buy(productId: String): Boolean {

        return when {
            !isProductReady(productId) -> {
                val msg =
                    "buy. Google billing service is not ready yet. (Product is not ready yet -1)"
                log(msg)
                false
            }
            else -> {
                launchBillingFlow(productId, BillingClient.ProductType.INAPP)
                true
            }
        }
    }

    /**
     * Same gate as buy but launches a SUBS flow; both methods log the "buy." prefix and differ
     * only in the -1 and -2 suffix.
     */
    override fun subscribe(productId: String): Boolean {

        return when {
            !isProductReady(productId) -> {
                val msg =
                    "buy. Google billing service is not ready yet. (Product is not ready yet -2)"
                log(msg)
                false
            }
            else -> {
                launchBillingFlow(productId, BillingClient.ProductType.SUBS)
                true
            }
        }
    }

    override fun consumePurchase(purchaseInfo: IBilling.PurchaseInfo) {
        val token = purchaseInfo.purchaseToken
        // A null token throws IllegalArgumentException before the client is called.
        require(token != null) { "Purchase token must be set" }
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        // productConsumed is called on both outcomes, so the listener tells success from failure
        // by isConsumed: a copy with isConsumed = true on success, the unchanged info on failure.
        // After success the purchases are queried again so the listener gets fresh restore data.
        billingClient.consumeAsync(consumeParams) { result, _ ->
            when {
                isOk(result) -> {
                    billingListener.productConsumed(purchaseInfo.copy(isConsumed = true))
                    scope.launch {
                        queryPurchases()
                    }
                }
                else -> {
                    billingListener.productConsumed(purchaseInfo)
                    onBillingError("Billing error: consuming error: ${result.responseCode}")
                    log("consuming productId = ${purchaseInfo.productId} error (${result.debugMessage})")
                }
            }
        }
    }

    /**
     * The three queries run one after another in a single coroutine. Purchases come last because
     * processPurchases skips any purchase whose product is not cached yet, so running it first
     * would drop owned items.
     */
    private fun onBillingSetupFinished(billingResult: BillingResult) {
        when {
            isOk(billingResult) -> {
                billingListener.isBillingClientConnected(true)
                scope.launch {
                    queryProductDetails(
                        productsIds = productIdsProvider.getSubscriptionsKeys(),
                        productType = BillingClient.ProductType.SUBS
                    )
                    queryProductDetails(
                        productsIds = productIdsProvider.getConsumableKeys(),
                        productType = BillingClient.ProductType.INAPP
                    )
                    queryPurchases()
                }
            }
            else -> {
                billingListener.isBillingClientConnected(false)
                onBillingError("onBillingSetupFinished Billing unavailable: ${billingResult.responseCode}")
            }
        }
    }

    private fun onBillingError(msg: String) {
        billingListener.billingError(GoogleBillingError(msg))
    }

    /**
     * Only four response codes are handled; any other code falls through the when without an error
     * report. OK results go through processPurchases with isRestore false, while
     * ITEM_ALREADY_OWNED reloads owned purchases through the restore path instead.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchase: MutableList<Purchase>?
    ) {
        log("onPurchasesUpdated: responseCode:${billingResult.responseCode} debugMessage: ${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                log("onPurchasesUpdated. purchase: $purchase")
                processPurchases(purchases = purchase)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                log("onPurchasesUpdated: User canceled the purchase")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                log("onPurchasesUpdated: The user already owns this item")
                scope.launch {
                    queryPurchases()
                }
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                onBillingError("Billing developer error: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * An empty id list returns at once, and a client that is not ready only logs, so in both cases
     * the listener gets no price update. Only an OK result changes the cache or calls the
     * listener.
     */
    private suspend fun queryProductDetails(
        productsIds: List<String>,
        productType: String
    ) {
        when {
            productsIds.isEmpty() -> return
            !billingIsReady() -> {
                log("queryProductDetails. Google billing service is not ready yet.")
            }
            else -> {
                log("queryProductDetails type=${productType} productIds=$productsIds")
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(
                            productsIds.map { productID ->
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(productID)
                                    .setProductType(productType)
                                    .build()

                            }
                        ).build()
                val deferredResult: ProductDetailsResult =
                    billingClient.queryProductDetails(queryProductDetailsParams)
                val billingResult = deferredResult.billingResult
                when {
                    isOk(billingResult) -> {
                        billingListener.isBillingClientConnected(true)
                        val productDetailsList: List<ProductDetails>?
                        deferredResult.productDetailsList
                            .also { productDetailsList = it }
                        productDetailsList?.forEach {
                            cachedProductDetails[it.productId] = it
                        }
                        // The map is built from the whole cache, not just this response, and then
                        // filtered to the requested ids. For example, with "b" cached earlier and
                        // a query for ["b", "c"] that returns only "c", both "b" and "c" are
                        // reported.
                        cachedProductDetails
                            .mapNotNull { entry ->
                                entry.value?.let { entry.key to it.toBillingProductInfo() }
                            }
                            .toMap()
                            .filterKeys { it in productsIds.toSet() }
                            .let {
                                val log = it.map { entry ->
                                    "${entry.key}, ${entry.value.productDetails.price}"
                                }.toString()
                                log("queryProductDetails type=${productType} filteredProductDetails=$log")
                                // The product type picks which listener method gets the prices;
                                // any type other than INAPP or SUBS is dropped.
                                when (productType) {
                                    BillingClient.ProductType.INAPP -> billingListener.updateInappsPrices(
                                        it
                                    )
                                    BillingClient.ProductType.SUBS -> billingListener.updateSubscriptionsPrices(
                                        it
                                    )
                                    else -> Unit // do nothing
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * INAPP purchases are queried and processed first, then SUBS, both marked as restores.
     * subscriptionNotExist is sent only when the SUBS query returns an empty list; a list that
     * holds only pending or unknown subscriptions does not trigger it.
     */
    internal suspend fun queryPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ).also {
            processPurchases(
                purchases = it.purchasesList,
                isRestore = true
            )
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ).also {
            processPurchases(
                purchases = it.purchasesList,
                isRestore = true
            )
            if (it.purchasesList.isEmpty()) {
                log("queryPurchases: no subscriptions")
                billingListener.subscriptionNotExist()
            }
        }
    }

    /**
     * A null or empty list does nothing. Only the first product id of each purchase is checked
     * against the cache and used to find the product type.
     */
    private fun processPurchases(
        purchases: List<Purchase>?,
        isRestore: Boolean = false
    ) {
        when {
            purchases.isNullOrEmpty() -> Unit
            else -> {
                log("processPurchases: ${purchases.size} purchase(s)")
                purchases.forEach { purchase ->
                    when {
                        // A purchase passes only when it is PURCHASED and its first product has
                        // cached details. Pending purchases and uncached products go to the log
                        // branch below and are neither reported nor acknowledged.
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                                && isProductReady(purchase.products.first()) -> {
                            when {
                                isSignatureValid(purchase) -> {
                                    // The listener method is chosen by the cached product type,
                                    // not by which query returned the purchase. Any other type
                                    // gets no listener call but is still acknowledged below.
                                    when (cachedProductDetails[purchase.products.first()]?.productType) {
                                        BillingClient.ProductType.SUBS -> {
                                            billingListener.subscriptionOwned(
                                                purchase.toBillingPurchaseInfo(cachedProductDetails),
                                                isRestore = isRestore
                                            )
                                        }
                                        BillingClient.ProductType.INAPP -> {
                                            billingListener.productOwned(
                                                purchase.toBillingPurchaseInfo(cachedProductDetails),
                                                isRestore = isRestore
                                            )
                                        }
                                    }
                                    val isAcknowledged = purchase.isAcknowledged

                                    // Acknowledgement follows the owned callback for both types
                                    // and is skipped for purchases that are already acknowledged,
                                    // so restores done by queryPurchases do not acknowledge twice.
                                    if (!isAcknowledged) {
                                        acknowledgePurchase(purchase.purchaseToken)
                                    }
                                }
                                else -> {
                                    // A purchase with an invalid signature is reported as an error
                                    // and is neither passed to the listener nor acknowledged.
                                    onBillingError("Billing error: processPurchases. Signature is not valid for: $purchase")
                                }
                            }
                        }
                        else -> {
                            val message =
                                "processPurchases failed. purchase: $purchase purchaseState: ${purchase.purchaseState} isProductReady: ${isProductReady(
                                    purchase.products.first()
                                )}"
                            log(message)
                        }
                    }
                }
            }
        }
    }

    /**
     * A key whose value is null counts as not ready, just like a missing key.
     */
    private fun isProductReady(productId: String): Boolean {
        return cachedProductDetails[productId] != null
    }

    /**
     * A null token throws IllegalArgumentException. The result callback only logs, so a failed
     * acknowledgement does not reach the listener.
     */
    private fun acknowledgePurchase(purchaseToken: String?) {
        require(purchaseToken != null) { "Purchase token must be set" }
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams
        ) { billingResult ->
            log("onAcknowledgePurchaseResponse: billingResult: $billingResult")
        }
    }

    private fun isOk(billingResult: BillingResult) = billingResult.responseCode == BillingClient.BillingResponseCode.OK

    /**
     * Without an activity it returns false and queries nothing. Otherwise it returns what
     * getProductDetailsAsync returns: false when details were cached and the flow started at once,
     * or when the client is not ready; true when an async lookup was started. The BillingResult of
     * launchBillingFlow is ignored, since outcomes come through onPurchasesUpdated.
     */
    private fun launchBillingFlow(
        productId: String,
        productType: String
    ): Boolean {
        activityProvider.provideActivity()?.let { activity ->
            return getProductDetailsAsync(productId, productType) { productDetails ->
                productDetails?.let {
                    // Only the first subscription offer is used. One-time products have no
                    // subscription offers, so no offer token is set for them.
                    val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                    log("launchBillingFlow: productId=$productId type=$productType offerToken=$offerToken")
                    val productDetailsParamsList =
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .apply {
                                    offerToken?.let { setOfferToken(it) }
                                }
                                .build()
                        )
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                    billingClient.launchBillingFlow(activity, billingFlowParams)
                }
            }
        }
        return false
    }

    /**
     * Calls done exactly once on every path. If the client is not ready, done gets null and the
     * method returns false. If details are cached, done runs synchronously and the method returns
     * false. Otherwise an async lookup starts and the method returns true before done runs in the
     * client callback. Because buy and subscribe require cached details first, with a ready client
     * they always reach the synchronous cached path.
     */
    private fun getProductDetailsAsync(
        productId: String,
        productType: String,
        done: (ProductDetails?) -> Unit = {}
    ): Boolean {
        return when {
            !billingIsReady() -> {
                val msg =
                    "buy. Google billing service is not ready yet.(mBillingClient is not ready yet - 001)"
                log(msg)
                done(null)
                false
            }
            else -> {
                cachedProductDetails[productId]?.let {
                    done(it)
                    return@getProductDetailsAsync false
                }
                val productQueryList = listOf(
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
                )
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(productQueryList)
                        .build()
                billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams
                ) { result: BillingResult, queryProductDetailsResult: QueryProductDetailsResult ->

                    when {
                        isOk(result) -> {
                            billingListener.isBillingClientConnected(true)
                            // The first result whose id matches is cached even when none matches;
                            // that null entry keeps isProductReady false, and a later call queries
                            // again because the cached-value check skips null.
                            queryProductDetailsResult.productDetailsList.firstOrNull { productDetails ->
                                productDetails.productId == productId
                            }.also { productDetails ->
                                cachedProductDetails[productId] = productDetails
                                done(productDetails)
                            }
                        }
                        else -> {
                            onBillingError("Failed to get details for product: $productId: ${result.responseCode}")
                            done(null)
                        }
                    }
                }
                true
            }
        }
    }

    /**
     * Returns what Security.verifyPurchase decides for the key from productIdsProvider and the
     * purchase's raw JSON and signature; processPurchases relies on this before reporting
     * ownership.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        return Security.verifyPurchase(
            productIdsProvider.getDecodedKey(),
            purchase.originalJson,
            purchase.signature
        )
    }

    private fun log(msg: String) {
        Timber.tag(TAG).d(msg)
    }

    companion object {
        const val TAG = "GoogleBillingService"
    }

    /**
     * Passed to billingListener.billingError as a value to carry the message; this class never
     * throws it.
     */
    class GoogleBillingError(message: String) : Throwable(message)
}
