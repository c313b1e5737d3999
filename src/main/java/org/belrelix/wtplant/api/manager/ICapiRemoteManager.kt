/*
 * Contract for sending a single event request, with the outcome wrapped in RemoteResult.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.capi.CapiEventRequest

interface ICapiRemoteManager {
    suspend fun sendEvent(capiData: CapiEventRequest): RemoteResult<Unit>
}
