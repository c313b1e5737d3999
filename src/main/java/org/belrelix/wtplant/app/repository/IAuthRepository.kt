package org.belrelix.wtplant.app.repository

import hl.k0_2
import kl.j_2
import kl.v1_2
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthUserData

interface IAuthRepository {
    val activeUser: v1_2<ActiveUser>
    val userIdUpdates: j_2<Int?>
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
