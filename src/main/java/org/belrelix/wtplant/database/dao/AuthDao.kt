package org.belrelix.wtplant.database.dao

import org.belrelix.wtplant.database.model.CurrentUserData

import ra.g_2

abstract class AuthDao {

    abstract suspend fun insert(user: CurrentUserData)

    abstract suspend fun update(user: CurrentUserData)

    /**
     * Nullable, so callers must handle the case where no current user is stored.
     */
    abstract suspend fun getCurrentUser(): CurrentUserData?

    abstract fun currentUserUpdates(): g_2<CurrentUserData?>

    abstract suspend fun delete()
}
