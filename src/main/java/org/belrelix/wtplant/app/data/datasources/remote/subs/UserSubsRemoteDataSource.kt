/*
 * Fetches the user's subscriptions from the remote manager, converts the reply into a Result, and
 * maps a successful one to domain subscriptions plus the server's current time.
 */
package org.belrelix.wtplant.app.data.datasources.remote.subs

import org.belrelix.wtplant.api.manager.IUserSubsRemoteManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.utils.toCalendarSeconds

class UserSubsRemoteDataSource(
    private val userSubsRemoteManager: IUserSubsRemoteManager,
) : IUserSubsRemoteDataSource {

    override suspend fun getCurrentUserSubscriptions() = userSubsRemoteManager.getUserSubs()
        .asResult()
        .map { response ->
            val subscriptions = response.subscriptions.mapNotNull { it.toDomainOrNull() }
            // A missing, zero or negative time becomes null rather than failing the whole call.
            val currentTime = response.currentTime?.takeIf { it > 0L }?.toCalendarSeconds()
            currentTime to subscriptions
        }
}
