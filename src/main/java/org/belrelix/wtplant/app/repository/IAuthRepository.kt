package org.belrelix.wtplant.app.repository

import hl.k0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthUserData

interface IAuthRepository {
    val activeUser: StateFlow<ActiveUser>
    val userIdUpdates: Flow<Int?>
    /**
     * Both this and userIdUpdates may yield null.
     */
    suspend fun getUserId(): Int?
    suspend fun updateActiveUser(realUser: ActiveUser.Real)
    suspend fun authenticate(authUserData: AuthUserData): Result<Unit>
    /**
     * The Async methods return k0_2 instead of suspending the caller.
     */
    fun fillActiveUserWithDataAsync(authUserData: AuthUserData): k0_2<Unit>
    suspend fun deleteActiveUser(): Result<Unit>
    fun logoutActiveUserAsync(): k0_2<Unit>
    fun updateAuthorizationTokenAsync(forceUpdate: Boolean = false): k0_2<Unit>
}
