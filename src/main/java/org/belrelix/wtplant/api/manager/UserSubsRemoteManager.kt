package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.response.UserSubscriptionsResponse
import org.belrelix.wtplant.api.service.IUserSubsServiceApi
import org.belrelix.wtplant.api.utils.makeRequest

/**
 * The user's subscriptions as the subscription server knows them (its client sends the Firebase
 * ID token).
 */
internal class UserSubsRemoteManager(
    private val service: IUserSubsServiceApi,
) : IUserSubsRemoteManager {

    override suspend fun getUserSubs(): RemoteResult<UserSubscriptionsResponse> =
        makeRequest { service.getUserSubs() }
}
