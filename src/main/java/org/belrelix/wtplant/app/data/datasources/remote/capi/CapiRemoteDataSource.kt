/*
 * Turns install and payment data into event requests and sends each one through the remote
 * manager, returning the outcome as a Result. Every event goes through the same steps first: it
 * derives an optional email from the device id and builds app data from the current ad-consent
 * flag plus a device-info list. Subscribe and purchase events share one path that also adds
 * subscription and product ids, a formatted price and the currency. The class holds no mutable
 * state, so calls can come in any order.
 */
package org.belrelix.wtplant.app.data.datasources.remote.capi

import org.belrelix.wtplant.api.manager.ICapiRemoteManager
import org.belrelix.wtplant.api.request.capi.CapiAppDataRequest
import org.belrelix.wtplant.api.request.capi.CapiEventRequest
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.capi.CapiData
import org.belrelix.wtplant.app.data.model.capi.CapiDeviceInfo
import org.belrelix.wtplant.app.data.model.capi.CapiPurchaseInfo
import org.belrelix.wtplant.app.managers.IGoogleUmpManager
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CapiRemoteDataSource(
    private val googleUmpManager: IGoogleUmpManager,
    private val capiRemoteManager: ICapiRemoteManager,
) : ICapiRemoteDataSource {

    override suspend fun sendInstallEvent(
        data: CapiData,
        deviceInfo: CapiDeviceInfo,
    ): Result<Unit> {
        val email = getEmailOrNull(deviceInfo.deviceId)
        val eventAppData = getAppDataRequest(deviceInfo)
        val request = CapiEventRequest(
            eventName = EVENT_INSTALL,
            externalId = data.externalId,
            fbc = data.fbc,
            fbclid = data.fbclid,
            fbp = data.fbp,
            email = email,
            appData = eventAppData,
        )
        // The manager's response is mapped to Result<Unit> by asResult.
        return capiRemoteManager.sendEvent(request).asResult()
    }

    override suspend fun sendSubscribeEvent(
        data: CapiData,
        deviceInfo: CapiDeviceInfo,
        purchaseInfo: CapiPurchaseInfo,
    ): Result<Unit> {
        // Subscribe and purchase events differ only in the event name they pass to the shared
        // payment path.
        return sendPaymentEventRequest(EVENT_SUBSCRIBE, data, deviceInfo, purchaseInfo)
    }

    override suspend fun sendPurchaseEvent(
        data: CapiData,
        deviceInfo: CapiDeviceInfo,
        purchaseInfo: CapiPurchaseInfo,
    ): Result<Unit> {
        return sendPaymentEventRequest(EVENT_PURCHASE, data, deviceInfo, purchaseInfo)
    }

    private fun formatPrice(price: Double): String {
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is, and
        // "0.00" fixes two decimals with no grouping, so 4.5 becomes "4.50" and 1234.5 becomes
        // "1234.50".
        return DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(price)
    }

    // Empty values are sent as a single space.
    private fun getAppInfoList(deviceInfo: CapiDeviceInfo): List<String> {
        // The entries have no names, so their order is the only thing that tells them apart in the
        // request. Numeric fields pass through toString and are never empty, so only string fields
        // such as carrier can be replaced by a space.
        return listOf(
            deviceInfo.extVersion,
            deviceInfo.appPackageName,
            deviceInfo.appVersionCode.toString(),
            deviceInfo.appVersionName,
            deviceInfo.osVersion,
            deviceInfo.deviceModelName,
            deviceInfo.locale,
            deviceInfo.timezone,
            deviceInfo.carrier,
            deviceInfo.screenWidth.toString(),
            deviceInfo.screenHeight.toString(),
            deviceInfo.screenDensity.toString(),
            deviceInfo.cpuCoreCount.toString(),
            deviceInfo.totalDiskSpaceGb.toString(),
            deviceInfo.freeDiskSpaceGb.toString(),
            deviceInfo.locationName,
        ).map { value -> value.ifEmpty { " " } }
    }

    private fun getAppDataRequest(deviceInfo: CapiDeviceInfo): CapiAppDataRequest {
        // canRequestAds is read again on every call, so each event reports the consent state at
        // the time it is sent.
        return CapiAppDataRequest(
            canRequestAds = googleUmpManager.canRequestAds,
            appInformation = getAppInfoList(deviceInfo),
        )
    }

    private fun getEmailOrNull(deviceId: String?): String? {
        // A null, empty or whitespace-only id gives null. Any other id gets a fixed domain suffix
        // appended, so "abc" becomes "abc" followed by that domain.
        return deviceId.takeIf { !it.isNullOrBlank() }?.plus("@app.example")
    }

    private suspend fun sendPaymentEventRequest(
        eventName: String,
        data: CapiData,
        deviceInfo: CapiDeviceInfo,
        purchaseInfo: CapiPurchaseInfo,
    ): Result<Unit> {
        val email = getEmailOrNull(deviceInfo.deviceId)
        val eventAppData = getAppDataRequest(deviceInfo)
        val price = formatPrice(purchaseInfo.price)
        val request = CapiEventRequest(
            eventName = eventName,
            externalId = data.externalId,
            fbc = data.fbc,
            fbclid = data.fbclid,
            fbp = data.fbp,
            email = email,
            appData = eventAppData,
            subscriptionId = purchaseInfo.subscriptionId,
            productId = purchaseInfo.productId,
            price = price,
            currency = purchaseInfo.currency,
        )
        return capiRemoteManager.sendEvent(request).asResult()
    }

    companion object {
        /**
         * These strings are sent unchanged as the eventName of each request.
         */
        private const val EVENT_INSTALL = "Submit Application"
        private const val EVENT_SUBSCRIBE = "Subscribe"
        private const val EVENT_PURCHASE = "Purchase"
    }
}
