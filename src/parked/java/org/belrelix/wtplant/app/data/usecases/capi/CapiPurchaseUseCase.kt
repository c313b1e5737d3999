/*
 * Decodes a JSON capi string on the IO dispatcher. When decoding succeeds, it wraps the result
 * with the price and currency in a CapiPurchase and sends it as the repository's purchase event.
 */
package org.belrelix.wtplant.app.data.usecases.capi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.capi.Capi
import org.belrelix.wtplant.app.data.model.capi.CapiPurchase
import org.belrelix.wtplant.app.repository.ICapiRepository

class CapiPurchaseUseCase(
    private val capiRepository: ICapiRepository,
    private val jsonMapper: Json
) : ICapiPurchaseUseCase {
    
    override suspend operator fun invoke(capiData: String, price: Double, currency: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            // runCatching turns any decode exception into null, so malformed input never throws to
            // the caller.
            val capi = runCatching {
                jsonMapper.decodeFromString(Capi.serializer(), capiData)
            }.getOrNull()
            // Unparsable capi data is skipped without sending an event
            if (capi != null) {
                // The Result from the repository becomes this call's result unchanged.
                capiRepository.sendPurchaseEvent(CapiPurchase(capi, price, currency))
            } else {
                Result.success(Unit)
            }
        }
}
