/*
 * Contract for storing a user's subscriptions locally and observing them as a stream.
 */
package org.belrelix.wtplant.app.data.datasources.local.subs

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.UserSubscription

interface IUserSubsLocalDataSource {

    suspend fun updateUserSubs(userId: Long, subs: List<UserSubscription>)

    fun getUserSubsFlow(): Flow<List<UserSubscription>>
}
