/*
 * Mirrors one user's subscription list in the local store and streams it back as domain objects;
 * updates upsert the new list, then purge other stored rows.
 */
package org.belrelix.wtplant.app.data.datasources.local.subs

import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.model.UserSubscription
import org.belrelix.wtplant.database.WTPlantDatabase

class UserSubsLocalDataSource(
    database: WTPlantDatabase
) : IUserSubsLocalDataSource {

    private val currentUserSubsDao = database.currentUserSubsDao()

    override suspend fun updateUserSubs(userId: Long, subs: List<UserSubscription>) {
        // Example: stored ids 1, 2 (this user) and 3 (another user), new ids 1, 4: rows 2 and 3
        // are deleted.
        val actualIds = subs.map(UserSubscription::id)
            .toSet()

        // Stored subscriptions that are not among the given user's current ones
        val idsToDelete = currentUserSubsDao.getUserSubs()
            .filterNot { it.userId == userId && it.id in actualIds }

        currentUserSubsDao.upsertAll(subs.map { it.toDb(userId) })

        // No delete call when nothing is stale.
        if (idsToDelete.isNotEmpty()) {
            currentUserSubsDao.deleteByIds(idsToDelete.map { it.id })
        }
    }

    override fun getUserSubsFlow() = currentUserSubsDao
        .getUserSubsFlow()
        .map { it.map { sub -> sub.toDomain() } }
}
