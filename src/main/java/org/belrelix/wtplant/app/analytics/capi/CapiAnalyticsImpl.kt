/*
 * Turns attribution callbacks and purchases into background WorkManager jobs that send CAPI
 * events. A deep link value is stored through the repository. Conversion data enqueues a
 * submit-application job, and a purchase enqueues a subscribe job chained before a purchase job.
 * Both of those paths act only when the Amplitude device id is known and the repository returns
 * saved CAPI data, such as the value onDeepLinkResult stores. All repository reads and writes run
 * on Dispatchers.IO inside the injected scope, so each callback returns before any work is
 * enqueued.
 */
package org.belrelix.wtplant.app.analytics.capi

import androidx.work.WorkManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.model.capi.CapiPurchaseInfo
import org.belrelix.wtplant.app.data.workers.capi.SendCapiPurchaseEventWorker
import org.belrelix.wtplant.app.data.workers.capi.SendCapiSubmitApplicationEventWorker
import org.belrelix.wtplant.app.data.workers.capi.SendCapiSubscribeEventWorker
import org.belrelix.wtplant.app.repository.ICapiRepository

import timber.log.Timber

class CapiAnalyticsImpl(
    private val scope: CoroutineScope,
    private val workManager: WorkManager,
    private val capiRepository: ICapiRepository,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val amplitudeAnalytics: IAmplitudeAnalytics,
    private val jsonMapper: Json
) : ICapiAnalytics {

    /**
     * Only the is_first_launch entry of the attribution map is read. The full map is only logged.
     */
    override fun onConversationDataResult(data: Map<String, Any>) {
        Timber.tag(TAG).d("onConversationDataResult: $data")
        // The device id is read on the calling thread before launching. If it is null, nothing is
        // scheduled and the call is not retried.
        val deviceId = amplitudeAnalytics.deviceId
        if (deviceId == null) {
            Timber.tag(TAG).d("onConversationDataResult: deviceId is null")
            return
        }

        scope.launch(Dispatchers.IO) {
            val capi = capiRepository.getCapiData()
            val useCapiDataOnNonFreshInstall = firstLaunchPrefsDataSource.useCapiDataOnNonFreshInstall()
            Timber.tag(TAG).d("onConversationDataResult: Capi=$capi useCapiDataOnNonFreshInstall=$useCapiDataOnNonFreshInstall")

            capi?.let {
                // If is_first_launch is true, the job is enqueued. If it is false or missing, the
                // job is enqueued only when the preference allows CAPI data on a non-fresh
                // install.
                if (isFirstLaunch(data) || useCapiDataOnNonFreshInstall) {
                    Timber.tag(TAG).d("onConversationDataResult: enqueue SendCapiSubmitApplicationWorker: deviceId=$deviceId")
                    workManager.enqueue(
                        SendCapiSubmitApplicationEventWorker.createWorkRequest(capi, deviceId)
                    )
                }
            }
        }
    }

    /**
     * A null value is ignored. A non-null value is saved without checking the device id or the
     * launch state.
     */
    override fun onDeepLinkResult(deepLinkValue: String?) {
        Timber.tag(TAG).d("onDeepLinkResult: $deepLinkValue")
        deepLinkValue?.let {
            scope.launch(Dispatchers.IO) {
                capiRepository.saveCapiData(it)
            }
        }
    }

    override fun onPurchaseEvent(
        price: Double,
        currency: String,
        productId: String?,
        subscriptionId: String?
    ) {
        Timber.tag(TAG).d(
            "onPurchaseEvent: price=$price currency=$currency " +
                    "productId=$productId subscriptionId=$subscriptionId"
        )
        // At least one of the two ids is required. Price and currency alone schedule nothing.
        if (productId == null && subscriptionId == null) {
            return
        }
        val deviceId = amplitudeAnalytics.deviceId
        if (deviceId == null) {
            Timber.tag(TAG).d("onPurchaseEvent: deviceId is null")
            return
        }
        // When no CAPI data is saved, the purchase is dropped without enqueuing anything.
        scope.launch(Dispatchers.IO) {
            capiRepository.getCapiData()?.let { capi ->
                Timber.tag(TAG).d("onPurchaseEvent: enqueue SendCapiPurchaseWorker: Capi=$capi deviceId=$deviceId")
                // The same purchase info is serialized into both requests, so the two jobs receive
                // identical payloads.
                val purchaseInfo = CapiPurchaseInfo(
                    productId = productId,
                    subscriptionId = subscriptionId,
                    price = price,
                    currency = currency
                )
                // In a WorkManager chain, the purchase job starts only after the subscribe job
                // succeeds. If the subscribe job fails or is cancelled, the purchase job does not
                // run.
                workManager
                    .beginWith(
                        SendCapiSubscribeEventWorker.createWorkRequest(
                            capiDataString = capi,
                            deviceId = deviceId,
                            purchaseInfoString = jsonMapper.encodeToString(
                                serializer = CapiPurchaseInfo.serializer(),
                                value = purchaseInfo
                            )
                        )
                    )
                    .then(
                        SendCapiPurchaseEventWorker.createWorkRequest(
                            capiDataString = capi,
                            deviceId = deviceId,
                            purchaseInfoString = jsonMapper.encodeToString(
                                serializer = CapiPurchaseInfo.serializer(),
                                value = purchaseInfo
                            )
                        )
                    )
                    .enqueue()
            }
        }
    }

    /**
     * Only a Boolean true counts. A missing key, false, or a non-Boolean value such as the string
     * "true" gives false.
     */
    private fun isFirstLaunch(attrs: Map<String, Any>): Boolean = attrs[IS_FIRST_LAUNCH_FIELD_NAME] == true

    companion object {
        /**
         * This is the attribution map key checked by isFirstLaunch.
         */
        private const val IS_FIRST_LAUNCH_FIELD_NAME = "is_first_launch"
        private const val TAG = "CapiAnalytics"
    }
}
