/*
 * Decodes two JSON strings into CapiData and CapiPurchaseInfo, then sends a purchase event for the
 * device through the CAPI repository on the IO dispatcher. Failures come back as the repository's
 * Result, except remote errors with a code in CAPI_REMOTE_ERROR_CODES, which are thrown.
 */
package org.belrelix.wtplant.app.data.usecases.capi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.capi.CapiData
import org.belrelix.wtplant.app.data.model.capi.CapiPurchaseInfo
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.repository.ICapiRepository

class CapiPurchaseEventUseCase(
    private val capiRepository: ICapiRepository,
    private val jsonMapper: Json,
) : ICapiPurchaseEventUseCase {
    override suspend fun invoke(dataString: String, deviceId: String, purchaseInfoString: String) =
        withContext(Dispatchers.IO) {
            // Any decode error becomes null through getOrNull, so bad input returns success
            // without sending anything.
            val data = runCatching {
                dataString?.let { jsonMapper.decodeFromString(CapiData.serializer(), it) }
                    ?: throw NullPointerException("json is null")
            }.getOrNull() ?: return@withContext Result.success(Unit)

            val purchaseInfo = runCatching {
                purchaseInfoString?.let { jsonMapper.decodeFromString(CapiPurchaseInfo.serializer(), it) }
                    ?: throw NullPointerException("json is null")
            }.getOrNull() ?: return@withContext Result.success(Unit)

            capiRepository.sendPurchaseEvent(data, deviceId, purchaseInfo).onFailure {
                // Throwing inside onFailure makes this exception leave invoke instead of being
                // returned.
                if (it is RemoteException && it.code in CAPI_REMOTE_ERROR_CODES) {
                    throw CapiRemoteException(it)
                }
            }
        }
}
