/*
 * Defines how install, subscribe and purchase events are sent. Each call suspends and reports its
 * outcome as Result<Unit>, and the two payment events also take purchase details.
 */
package org.belrelix.wtplant.app.data.datasources.remote.capi

import org.belrelix.wtplant.app.data.model.capi.CapiData
import org.belrelix.wtplant.app.data.model.capi.CapiDeviceInfo
import org.belrelix.wtplant.app.data.model.capi.CapiPurchaseInfo

interface ICapiRemoteDataSource {
    suspend fun sendInstallEvent(
        data: CapiData,
        deviceInfo: CapiDeviceInfo,
    ): Result<Unit>

    suspend fun sendSubscribeEvent(
        data: CapiData,
        deviceInfo: CapiDeviceInfo,
        purchaseInfo: CapiPurchaseInfo,
    ): Result<Unit>

    suspend fun sendPurchaseEvent(
        data: CapiData,
        deviceInfo: CapiDeviceInfo,
        purchaseInfo: CapiPurchaseInfo,
    ): Result<Unit>
}
