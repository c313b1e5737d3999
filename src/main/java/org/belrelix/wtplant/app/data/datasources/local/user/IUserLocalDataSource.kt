/*
 * Declares local access to the signed-in user: its id and profile, each read once or watched as a
 * Flow, plus profile insert, update and delete.
 */
package org.belrelix.wtplant.app.data.datasources.local.user

import kotlinx.coroutines.flow.Flow

import org.belrelix.wtplant.app.data.model.ActiveUser

interface IUserLocalDataSource {

    suspend fun getUserId(): Int?
    fun getUserIdUpdates(): Flow<Int?>

    suspend fun getActiveUser(): ActiveUser
    fun activeUserUpdates(): Flow<ActiveUser>

    suspend fun insertActiveUser(user: ActiveUser.Real)
    suspend fun updateActiveUser(user: ActiveUser.Real)
    suspend fun deleteActiveUser()
}
