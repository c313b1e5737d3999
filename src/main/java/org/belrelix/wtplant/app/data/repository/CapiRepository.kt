/*
 * Sends install, purchase and subscribe events to a remote data source and keeps a raw data string
 * in local storage. Each send first checks the given CapiData, and if it is not valid the call
 * returns a successful Result without any network request. Otherwise getCapiDeviceInfo takes a
 * fresh snapshot of the device, which is attached to the event, and the remote data source's
 * Result is returned as is.
 */
package org.belrelix.wtplant.app.data.repository

import java.io.File
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.data.datasources.IDeviceInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.capi.ICapiLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.files.IFilesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.capi.ICapiRemoteDataSource
import org.belrelix.wtplant.app.data.model.capi.CapiData
import org.belrelix.wtplant.app.data.model.capi.CapiDeviceInfo
import org.belrelix.wtplant.app.data.model.capi.CapiPurchaseInfo
import org.belrelix.wtplant.app.repository.ICapiRepository

/**
 * 1024 cubed, so sizes are reported in binary gigabytes.
 */
private const val BYTES_IN_GB = 1073741824

class CapiRepository(
    private val capiLocalDataSource: ICapiLocalDataSource,
    private val capiRemoteDataSource: ICapiRemoteDataSource,
    private val deviceInfoLocalDataSource: IDeviceInfoLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource
) : ICapiRepository {

    override suspend fun getCapiData(): String? = capiLocalDataSource.getCapiData()

    override suspend fun saveCapiData(data: String) {
        capiLocalDataSource.saveCapiData(data)
    }

    override suspend fun sendInstallEvent(capiData: CapiData, deviceId: String): Result<Unit> {
        if (!capiData.isValid()) return Result.success(Unit)
        val data = getCapiDeviceInfo(deviceId)
        return capiRemoteDataSource.sendInstallEvent(data = capiData, deviceInfo = data)
    }

    override suspend fun sendPurchaseEvent(
        capiData: CapiData, deviceId: String, purchaseInfo: CapiPurchaseInfo
    ): Result<Unit> {
        if (!capiData.isValid()) return Result.success(Unit)
        // A zero or negative price skips the event but still reports success, so callers cannot
        // tell it apart from a sent event.
        if (purchaseInfo.price <= 0.0) return Result.success(Unit)
        val data = getCapiDeviceInfo(deviceId)
        return capiRemoteDataSource.sendPurchaseEvent(
            data = capiData, deviceInfo = data, purchaseInfo = purchaseInfo
        )
    }

    override suspend fun sendSubscribeEvent(
        capiData: CapiData, deviceId: String, purchaseInfo: CapiPurchaseInfo
    ): Result<Unit> {
        if (!capiData.isValid()) return Result.success(Unit)
        val data = getCapiDeviceInfo(deviceId)

        // The subscribe event always carries a zero price in USD, whatever the purchase held,
        // while other fields are copied unchanged.
        val body = purchaseInfo.copy(
            price = 0.0,
            currency = "USD"
        )
        return capiRemoteDataSource.sendSubscribeEvent(
            data = capiData, deviceInfo = data, purchaseInfo = body,
        )
    }

    /**
     * Reads device info again on every call, with no caching. A null carrier becomes an empty
     * string, and a missing storage root reports 0 GB for both sizes.
     */
    private fun getCapiDeviceInfo(deviceId: String): CapiDeviceInfo {
        val displayMetrics = deviceInfoLocalDataSource.getDisplayMetrics()
        val mainDir = filesLocalDataSource.getPrimaryStorageRootDir()

        return CapiDeviceInfo(
            deviceId = deviceId,
            carrier = deviceInfoLocalDataSource.getNetworkOperatorName().orEmpty(),
            screenWidth = displayMetrics.widthPixels,
            screenHeight = displayMetrics.heightPixels,
            screenDensity = displayMetrics.density,
            totalDiskSpaceGb = mainDir?.totalSpaceGb() ?: 0,
            freeDiskSpaceGb = mainDir?.freeSpaceGb() ?: 0
        )
    }

    /**
     * Rounds to the nearest whole gigabyte: 1610612736 bytes is 1.5 GB and rounds to 2, while
     * 536870911 bytes rounds to 0.
     */
    private fun File.freeSpaceGb(): Int = (freeSpace.toDouble() / BYTES_IN_GB).roundToInt()
    private fun File.totalSpaceGb(): Int = (totalSpace.toDouble() / BYTES_IN_GB).roundToInt()

}
