/*
 * Contract for storing the active user locally and for reading the current user id, each offered
 * as a one-shot suspend call and as an observable Flow.
 */
package org.belrelix.wtplant.app.data.datasources

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.ActiveUser

interface IAuthLocalDataSource {

    suspend fun getActiveUser(): ActiveUser
    fun activeUserUpdates(): Flow<ActiveUser>

    suspend fun insertActiveUser(user: ActiveUser.Real)
    suspend fun updateActiveUser(user: ActiveUser.Real)
    suspend fun deleteActiveUser()
    suspend fun getUserId(): Int?
    fun getUserIdUpdates(): Flow<Int?>
}
