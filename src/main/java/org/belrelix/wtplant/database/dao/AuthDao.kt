/*
 * Data access for the stored current user: insert, update, read once, observe changes as a flow,
 * or delete. delete takes no argument.
 */
package org.belrelix.wtplant.database.dao

import org.belrelix.wtplant.database.model.CurrentUserData

import kotlinx.coroutines.flow.Flow

abstract class AuthDao {

    abstract suspend fun insert(user: CurrentUserData)

    abstract suspend fun update(user: CurrentUserData)

    abstract suspend fun getCurrentUser(): CurrentUserData?

    abstract fun currentUserUpdates(): Flow<CurrentUserData?>

    abstract suspend fun delete()
}
