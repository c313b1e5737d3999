/*
 * Decodes a JSON capi string on the IO dispatcher and passes the decoded Capi to the repository as
 * an install event, returning that call's Result.
 */
package org.belrelix.wtplant.app.data.usecases.capi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.capi.Capi
import org.belrelix.wtplant.app.repository.ICapiRepository

class CapiSubmitApplicationUseCase(
    private val capiRepository: ICapiRepository,
    private val jsonMapper: Json
) : ICapiSubmitApplicationUseCase {

    override suspend operator fun invoke(capiData: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Any decoding exception is caught and becomes null instead of propagating.
            val capi = runCatching {
                jsonMapper.decodeFromString(Capi.serializer(), capiData)
            }.getOrNull()
            // Unparsable capi data is skipped without sending an event
            if (capi != null) {
                capiRepository.sendInstallEvent(capi)
            } else {
                // Skipped input still yields success, the same result a sent event can give.
                Result.success(Unit)
            }
        }
}
