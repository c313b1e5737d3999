/*
 * Refreshes the active user's subscriptions from the remote source, stores the entitlement ids
 * locally, and returns the Calendar half of the remote pair.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.subs.IUserSubsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.user.IUserLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.subs.IUserSubsRemoteDataSource
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.repository.IUserSubsRepository
import java.util.Calendar

class UserSubsRepositoryImpl(
    private val userLocalDataSource: IUserLocalDataSource,
    private val subsLocalDataSource: IUserSubsLocalDataSource,
    private val subsRemoteDataSource: IUserSubsRemoteDataSource,
) : IUserSubsRepository {

    /**
     * A null return means the user is anonymous and no request was made; a failed Result means the
     * remote call failed.
     */
    override suspend fun updateUserSubs(): Result<Calendar?>? {
        return when (val user = userLocalDataSource.getActiveUser()) {
            ActiveUser.Anonymous -> null
            is ActiveUser.Real -> {
                val result = subsRemoteDataSource.getCurrentUserSubscriptions()
                // Local entitlements are overwritten only on success, so a failed fetch keeps the
                // stored ones.
                if (result.isSuccess) {
                    val (_, entitlementIds) = result.getOrThrow()
                    subsLocalDataSource.updateUserSubs(user.id, entitlementIds)
                }
                // Passes a failure through unchanged.
                result.map { it.first }
            }
        }
    }
}
