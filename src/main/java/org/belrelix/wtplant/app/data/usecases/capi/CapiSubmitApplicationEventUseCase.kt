/*
 * Decodes the data string into CapiData on the IO dispatcher and sends it with the device id
 * through the repository's install event call, returning that call's Result.
 */
package org.belrelix.wtplant.app.data.usecases.capi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.capi.CapiData
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.repository.ICapiRepository

/**
 * Remote error codes that turn a failed Result into a thrown CapiRemoteException; the subscribe
 * event use case uses this list as well.
 */
val CAPI_REMOTE_ERROR_CODES = listOf(404)

class CapiSubmitApplicationEventUseCase(
    private val capiRepository: ICapiRepository,
    private val jsonMapper: Json
): ICapiSubmitApplicationEventUseCase {

    override suspend operator fun invoke(
        dataString: String,
        deviceId: String
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Input that fails to decode is not treated as an error: nothing is sent and success
            // is returned.
            val data = runCatching { jsonMapper.decodeFromString(CapiData.serializer(), dataString) }.getOrNull()
                ?: return@withContext Result.success(Unit)

            val result = capiRepository.sendInstallEvent(data, deviceId)

            return@withContext result.onFailure { throwable ->
                if (throwable is RemoteException && throwable.code in CAPI_REMOTE_ERROR_CODES) {
                    throw CapiRemoteException(throwable)
                }
            }
        }

}
