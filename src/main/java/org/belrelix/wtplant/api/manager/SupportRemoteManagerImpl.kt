package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.service.ISupportServiceApi
import org.belrelix.wtplant.api.utils.makeRequest

/**
 * Sends the e-mail a user leaves for an interview; no backend token.
 */
internal class SupportRemoteManagerImpl(
    private val service: ISupportServiceApi,
) : ISupportRemoteManager {

    override suspend fun sendInterviewEmail(email: String): RemoteResult<Unit> =
        makeRequest { service.sendInterviewEmail(email) }
}
