/*
 * Decodes the event data and the purchase info from JSON on the IO dispatcher, then sends a
 * subscribe event with the device id through the repository and returns its Result.
 */
package org.belrelix.wtplant.app.data.usecases.capi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.capi.CapiData
import org.belrelix.wtplant.app.data.model.capi.CapiPurchaseInfo
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.repository.ICapiRepository

class CapiSubscribeEventUseCase(
    private val capiRepository: ICapiRepository,
    private val jsonMapper: Json
): ICapiSubscribeEventUseCase {

    override suspend operator fun invoke(
        dataString: String,
        deviceId: String,
        purchaseInfoString: String
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            val data = runCatching { jsonMapper.decodeFromString(CapiData.serializer(), dataString) }.getOrNull()
                ?: return@withContext Result.success(Unit)

            // Both strings must decode; if either one fails, nothing is sent and success is
            // returned.
            val purchaseInfo = runCatching { jsonMapper.decodeFromString(CapiPurchaseInfo.serializer(), purchaseInfoString) }.getOrNull()
                ?: return@withContext Result.success(Unit)

            val result = capiRepository.sendSubscribeEvent(data, deviceId, purchaseInfo)

            // A RemoteException whose code is in CAPI_REMOTE_ERROR_CODES, such as 404, is rethrown
            // as CapiRemoteException; any other failure is returned inside the Result.
            return@withContext result.onFailure { throwable ->
                if (throwable is RemoteException && throwable.code in CAPI_REMOTE_ERROR_CODES) {
                    throw CapiRemoteException(throwable)
                }
            }
        }

}
