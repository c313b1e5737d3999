/*
 * Keeps capi data as a raw string and sends install, subscribe and purchase events, each reporting
 * success or failure as a Result<Unit>.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.model.capi.CapiData
import org.belrelix.wtplant.app.data.model.capi.CapiPurchaseInfo

interface ICapiRepository {

    suspend fun saveCapiData(data: String)
    /**
     * Nullable, so a caller must handle the case where no data is returned.
     */
    suspend fun getCapiData(): String?

    suspend fun sendInstallEvent(capiData: CapiData, deviceId: String): Result<Unit>
    /**
     * Subscribe and purchase events take the same arguments and differ only in which event they
     * send.
     */
    suspend fun sendSubscribeEvent(
        capiData: CapiData,
        deviceId: String,
        purchaseInfo: CapiPurchaseInfo
    ): Result<Unit>
    suspend fun sendPurchaseEvent(
        capiData: CapiData,
        deviceId: String,
        purchaseInfo: CapiPurchaseInfo
    ): Result<Unit>
}
