/*
 * Wraps the Google Play Billing client so the app can connect, load subscription and in-app
 * product details, run purchases and publish the results through LiveData. startConnection builds
 * a client. The connection result arrives in onBillingSetupFinished, which on success queries
 * owned purchases and both SKU lists. SKU details come back through onSkuDetailsResponse and
 * purchase results through onPurchasesUpdated. Disconnections are retried through RetryPolicies
 * with exponential backoff, and calls made while the client is not ready first restart the
 * connection and wait a fixed time. The billingClient field is shared by all these paths, and
 * endConnection sets it to null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.qonversion.android.sdk.Qonversion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.PurchaseItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.logd
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.loge
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.Security
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.SingleLiveEvent

/**
 * Acts as its own listener for connection state, purchase updates, acknowledgements and SKU detail
 * responses, so each asynchronous billing result is routed back into this instance.
 */
class BillingRepositoryImp(private val context: Context) : BillingRepository,
    BillingClientStateListener, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    SkuDetailsResponseListener {

    /**
     * Being an object, its retry counter is shared by every repository instance for the whole
     * process and is not kept per client.
     */
    object RetryPolicies {
        private const val maxRetry = 5
        /**
         * Holds the number of the next reconnection attempt; it starts at 1 and is put back to 1
         * only by resetConnectionRetryPolicyCounter.
         */
        private var retryCounter = AtomicInteger(1)
        private const val baseDelayMillis = 500
        private const val taskDelay = 2 * 1000L

        fun connectionRetryPolicy(block: () -> Unit) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                val currentRetry = retryCounter.getAndIncrement()
                // Attempts 1 to 4 run after 1000, 2000, 4000 and 8000 ms (2^n times 500). From the
                // fifth call on nothing is scheduled, so reconnecting stops until the counter is
                // reset.
                if (currentRetry < maxRetry) {
                    // exponentialBackoff
                    val delayDuration = 2.0.pow(currentRetry).toFloat() * baseDelayMillis
                    delay(delayDuration.toLong())
                    block()
                }
            }
        }

        /**
         * Called from onBillingSetupFinished on an OK result, so a later disconnection again gets
         * the full series of attempts.
         */
        fun resetConnectionRetryPolicyCounter() {
            retryCounter.set(1)
        }

        /**
         * Reconnects the client if it isn't ready and waits before running the task.
         * */
        fun taskExecutionRetryPolicy(
            billingClient: BillingClient?,
            stateListener: BillingClientStateListener,
            task: () -> Unit
        ) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                // When the client is null or already ready, the task runs at once without
                // reconnecting.
                if (billingClient != null && !billingClient.isReady) {
                    billingClient.startConnection(stateListener)
                    // The wait is fixed and not tied to setup finishing, so the task runs after
                    // two seconds whether or not the connection became ready.
                    delay(taskDelay)
                }
                task()
            }
        }
    }

    companion object {
        const val CONSULTATION_1 = "consultation_1"
        const val CONSULTATION_3 = "consultation_3"
        private const val LOG_TAG = "BillingRepository"
        const val TEST_ONE_WEEK = "test.sub.1w"
        const val YEAR_20 = "anid.sub.1y.3d.trial.20"
        const val YEAR_60 = "anid.sub.1y.3d.trial"
        /**
         * These lists feed the queries made after a successful setup; subscriptions and in-apps
         * are queried separately because each query takes one SKU type.
         */
        private val SUBS_SKUS = listOf(
            YEAR_60,
            YEAR_20,
            TEST_ONE_WEEK,
        )
        private val INAPPS_SKUS = listOf(
            CONSULTATION_1,
            CONSULTATION_3
        )

    }


    private var billingClient: BillingClient? = null
    /**
     * Starts true, so isBillingAvailable reports true before any setup result. Only a
     * BILLING_UNAVAILABLE setup sets it false, and the next OK setup sets it back.
     */
    private var _isBillingAvailable = true

    override val purchasedSuccessLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    // Subscription
    private val _purchasedSubsLiveData = MutableLiveData<List<PurchaseItem>>()
    override val purchasedSubsLiveData: LiveData<List<PurchaseItem>>
        get() = _purchasedSubsLiveData

    private val _skuDetailsSubsLiveData = MutableLiveData<List<SkuData>>()
    override val skuDetailsSubsLiveData: LiveData<List<SkuData>>
        get() = _skuDetailsSubsLiveData

    // In-apps / Consumables
    private val _skuDetailsInappsLiveData = MutableLiveData<List<SkuData>>()
    override val skuDetailsInappsLiveData: LiveData<List<SkuData>>
        get() = _skuDetailsInappsLiveData

    private val _purchasedInappsLiveData = MutableLiveData<List<PurchaseItem>>()
    override val purchasedInappsLiveData: LiveData<List<PurchaseItem>>
        get() = _purchasedInappsLiveData

    private fun clearLiveData() {
        // Assigning value rather than posting means this must run on the main thread; only the
        // subscription data is cleared, while the in-app lists keep their last values.
        _purchasedSubsLiveData.value = null
        _skuDetailsSubsLiveData.value = null
        purchasedSuccessLiveData.call()
    }


    /**
     * Initiate connection to Play Billing
     * */
    private fun connectToBillingService(): Boolean {
        // Returns true only when a new connection attempt was started; a null client, before
        // startConnection or after endConnection, or one that is already ready gives false.
        val billingClient = billingClient ?: return false
        if (!billingClient.isReady) {
            // this will launch onBillingSetupFinished
            billingClient.startConnection(this)
            return true
        }
        return false
    }



    /**
     * Verifies the purchase data against its signature using the app's public key.
     * */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        // Security.verifyPurchase checks the raw purchase JSON against its signature; the
        // purchases this class publishes or acknowledges pass through this check first.
        return Security.verifyPurchase(
            "YOUR_LICENSE_PUBLIC_KEY",
            purchase.originalJson,
            purchase.signature
        )
    }


    /**
     * Acknowledges a purchased item that hasn't been acknowledged yet.
     * */
    private fun handlePurchase(purchase: Purchase) {
        // Only purchases in the PURCHASED state that are not yet acknowledged are sent, so pending
        // purchases are left for a later update.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val ackToken = purchase.purchaseToken
                val ackParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(ackToken)
                // The result is delivered to onAcknowledgePurchaseResponse because this instance
                // is passed as the listener.
                CoroutineScope(Job() + Dispatchers.IO).launch {
                    billingClient?.acknowledgePurchase(ackParams.build(), this@BillingRepositoryImp)
                }
            }
        }
    }


    /**
     * Takes a set, so duplicates, as judged by Purchase equality, are handled once; a purchase
     * with an invalid signature is only logged and never acknowledged.
     */
    private fun processPurchases(purchasesResult: Set<Purchase>) =
        CoroutineScope(Job() + Dispatchers.IO).launch {
            purchasesResult.forEach { purchase ->
                if (isSignatureValid(purchase)) {
                    handlePurchase(purchase)
                } else {
                    Log.e(LOG_TAG, "The signature of the purchase item(s) is not valid")
                }
            }
        }


    private fun queryPurchases() {
        RetryPolicies.taskExecutionRetryPolicy(billingClient, this) {

            // A null result or null list becomes an empty list, and purchases with an invalid
            // signature are dropped before mapping.
            val subsHistoryPurchase =
                billingClient?.queryPurchases(SkuType.SUBS)
                    ?.purchasesList?.filter { isSignatureValid(it) }
                    ?.map { toPurchaseItem(it) } ?: listOf()

            val dbPurchase =
                billingClient?.queryPurchases(SkuType.INAPP)
                    ?.purchasesList?.filter { isSignatureValid(it) }
                    ?.map { toPurchaseItem(it) } ?: listOf()

            // Both lists are replaced as a whole, so a purchase that the query no longer returns
            // disappears from the published data on the next refresh.
            _purchasedSubsLiveData.postValue(subsHistoryPurchase)
            _purchasedInappsLiveData.postValue((dbPurchase))
        }
    }


    /**
     * Queries the details of the given SKUs; the result arrives in [onSkuDetailsResponse].
     * */
    private fun querySkuDetails(skuType: String, skuList: List<String>) {
        val params =
            SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType)
        RetryPolicies.taskExecutionRetryPolicy(billingClient, this) {
            // The response is routed to onSkuDetailsResponse, which picks the target LiveData from
            // the item types.
            billingClient?.querySkuDetailsAsync(params.build(), this)
        }
    }

    /**
     * Unlike the private querySkuDetails, this returns a new LiveData on each call, filled once by
     * the callback; a null detail list from the library is posted as null.
     */
    private fun querySkuDetailsAsync(skuType: String, skuList: List<String>): LiveData<List<SkuData>> {
        val productDetails: MutableLiveData<List<SkuData>> = MutableLiveData()
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType)
        RetryPolicies.taskExecutionRetryPolicy(billingClient, this) {
            billingClient?.querySkuDetailsAsync(
                params.build()
            ) { _, p1 ->
                productDetails.postValue(p1?.map { toSkuData(it) })
            }
        }
        return productDetails
    }

    private fun toPurchaseItem(purchase: Purchase): PurchaseItem {
        // Keys missing from the raw JSON fall back to the opt defaults: an empty string for
        // developerPayload, false for autoRenewing and 0 for purchaseTime.
        val originalJson = JSONObject(purchase.originalJson)
        return PurchaseItem(
            originalJson.optString("developerPayload"),
            purchase.isAcknowledged,
            originalJson.optBoolean("autoRenewing"),
            purchase.orderId,
            purchase.originalJson,
            purchase.purchaseState,
            originalJson.optLong("purchaseTime"),
            purchase.purchaseToken,
            purchase.signature,
            purchase.sku
        )
    }

    fun toSkuData(skuDetails: SkuDetails): SkuData {
        // Description, icon URL, introductory price data, currency code and title are read from
        // the raw JSON and become an empty string when a key is absent; the other fields come from
        // the SkuDetails getters.
        val originalJson = JSONObject(skuDetails.originalJson)
        return SkuData(
            skuDetails.sku,
            originalJson.optString("description"),
            skuDetails.price,
            originalJson.optString("iconUrl"),
            originalJson.optString("introductoryPrice"),
            originalJson.optString("introductoryPricePeriod"),
            skuDetails.originalJson,
            skuDetails.originalPrice,
            skuDetails.originalPriceAmountMicros,
            originalJson.optString("price_currency_code"),
            skuDetails.priceAmountMicros,
            skuDetails.freeTrialPeriod,
            originalJson.optString("title"),
            skuDetails.type
        )
    }



    /**
     * Consumes the purchased in-app product with the given SKU and refreshes the purchases afterwards.
     * */
    override fun consumePurchaseAsync(sku: String) {
        // Looks up the purchase in the last published in-app list, so nothing happens before
        // queryPurchases has filled that list or when no purchase with this SKU is held.
        _purchasedInappsLiveData.value?.find { it.sku == sku }?.run {
            // A null token returns from consumePurchaseAsync itself, so no consume request is
            // sent.
            val purchaseToken = this.purchaseToken ?: return
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            billingClient?.consumeAsync(params) { p0, _ ->
                when (p0.responseCode) {
                    BillingResponseCode.OK -> this@BillingRepositoryImp.logd("consuming sku = $sku is ok")
                    else -> this@BillingRepositoryImp.loge("consuming sku = $sku error")
                }
                // Runs for success and failure alike, so the in-app list is re-read after every
                // consume attempt.
                queryPurchases()
            }
        }
    }

    override fun endConnection() {
        clearLiveData()
        billingClient?.run { endConnection() }
        // With the field null, later calls through billingClient?. do nothing until
        // startConnection builds a new client.
        billingClient = null
    }

    override fun isBillingAvailable(): Boolean {
        return _isBillingAvailable
    }

    override fun launchPurchaseFlow(
        activity: Activity,
        skuDetails: SkuDetails,
    ) {
        val purchaseParams = BillingFlowParams.newBuilder().apply {
            setSkuDetails(skuDetails)
        }.build()

        // The outcome of the flow does not return here; it arrives through onPurchasesUpdated, the
        // listener set in initBillingClient.
        RetryPolicies.taskExecutionRetryPolicy(billingClient, this) {
            billingClient?.launchBillingFlow(activity, purchaseParams)
        }
    }

    /**
     * The acknowledgement result is not handled.
     * */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }

    /**
     * Reconnects a limited number of times using exponential backoff.
     * */
    override fun onBillingServiceDisconnected() {
        RetryPolicies.connectionRetryPolicy { connectToBillingService() }
    }

    /**
     * On a successful connection, refreshes the purchases and the SKU details.
     * */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // The BillingClient is ready. You can query purchases here.
                _isBillingAvailable = true
                RetryPolicies.resetConnectionRetryPolicyCounter()
                // The three queries run independently, and each waits through
                // taskExecutionRetryPolicy if the client is not ready.
                queryPurchases()
                querySkuDetails(SkuType.SUBS, SUBS_SKUS)
                querySkuDetails(SkuType.INAPP, INAPPS_SKUS)
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.e(LOG_TAG, "onBillingSetupFinished Billing unavailable")
                _isBillingAvailable = false
                // Posts an empty subscription list so observers receive a value even though no
                // query will run.
                _purchasedSubsLiveData.postValue(listOf())
            }
            else -> Log.e(LOG_TAG, "onBillingSetupFinished ${billingResult.responseCode}")
        }
    }

    /**
     * Handles the result of a purchase and refreshes the purchases afterwards.
     * */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // Qonversion.syncPurchases runs on every OK result, before any signature check.
                Qonversion.syncPurchases()
                // True only when at least one returned purchase has a valid signature; a null list
                // gives false, because null == true is false.
                purchasedSuccessLiveData.postValue(purchases?.any { isSignatureValid(it) } == true)
                purchases?.let { processPurchases(it.toSet()) }
            }
            // DEVELOPER_ERROR posts false. Every other non-OK code, such as a user cancellation,
            // is only logged and posts no event.
            BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e(LOG_TAG, "The configuration is incorrect.")
                purchasedSuccessLiveData.postValue(false)
            }
            else -> Log.i(LOG_TAG, "BillingClient.BillingResponse error code: ${billingResult.responseCode}")
        }

        // Runs after every update, whatever the response code, so the published purchase lists are
        // re-read even after an error.
        queryPurchases()

    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // A null detail list posts nothing, and the response code itself is not checked.
        skuDetailsList?.let { list ->
            val skusWithSkuDetails = list.map { toSkuData(it) }
            // The list goes to subscriptions only if every item has type SUBS. An empty list
            // passes all() and so is posted to the subscription LiveData, and a mixed list goes to
            // in-apps.
            if (ArrayList<SkuData>(skusWithSkuDetails).all{it.type == SkuType.SUBS}) {
                _skuDetailsSubsLiveData.postValue(skusWithSkuDetails)
            } else {
                _skuDetailsInappsLiveData.postValue(skusWithSkuDetails)
            }
        }
    }

    /**
     * Returns its own LiveData for the subscription SKUs, separate from skuDetailsSubsLiveData.
     */
    override fun querySkuDetails(): LiveData<List<SkuData>> = querySkuDetailsAsync(SkuType.SUBS, SUBS_SKUS)

    private fun initBillingClient() {
        // enablePendingPurchases must be called before build for the client to accept purchases
        // that complete later; setListener routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }



    override fun startConnection() {
        clearLiveData()
        // A new client is built on every call and replaces the field; connectToBillingService then
        // starts the connection, whose result arrives in onBillingSetupFinished.
        initBillingClient()
        connectToBillingService()
    }


}
