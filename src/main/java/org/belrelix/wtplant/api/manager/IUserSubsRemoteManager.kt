package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.response.UserSubscriptionsResponse

/**
 * Declares a suspending call that fetches the user's subscriptions as a RemoteResult.
 */
interface IUserSubsRemoteManager {
    suspend fun getUserSubs(): RemoteResult<UserSubscriptionsResponse>
}
