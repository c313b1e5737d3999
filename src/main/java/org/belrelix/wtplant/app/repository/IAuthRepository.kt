/*
 * Defines authentication and active-user operations: the current user is observable as a
 * StateFlow, user id changes as a Flow, and work either suspends or returns a Deferred.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.data.model.AuthUserResult

interface IAuthRepository {
    val activeUser: StateFlow<ActiveUser>
    val userIdUpdates: Flow<Int?>
    suspend fun getUserId(): Int?
    suspend fun updateActiveUser(realUser: ActiveUser.Real)
    /**
     * The outcome, success or failure, is carried in the returned Result.
     */
    suspend fun authenticate(authUserData: AuthUserData): Result<AuthUserResult>
    /**
     * The Async methods return Deferred instead of suspending the caller.
     */
    fun fillActiveUserWithDataAsync(authUserData: AuthUserData): Deferred<Unit>
    suspend fun deleteActiveUser(): Result<Unit>
    fun logoutActiveUserAsync(): Deferred<Unit>
    /**
     * Callers that omit forceUpdate get false, the default.
     */
    fun updateAuthorizationTokenAsync(forceUpdate: Boolean = false): Deferred<Unit>
}
