package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.RemoteResult

/**
 * Declares a suspending call that sends an interview email address.
 */
interface ISupportRemoteManager {
    suspend fun sendInterviewEmail(email: String): RemoteResult<Unit>
}
