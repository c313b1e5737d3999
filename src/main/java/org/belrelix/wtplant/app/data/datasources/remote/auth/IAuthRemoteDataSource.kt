/*
 * Contract for remote account operations: reading the current user, updating the profile either
 * queued or directly with a Result, deleting the account, and clearing or refreshing the
 * authorization token.
 */
package org.belrelix.wtplant.app.data.datasources.remote.auth

import org.belrelix.wtplant.app.data.model.ActiveUser

interface IAuthRemoteDataSource {
    suspend fun getCurrentUser(): ActiveUser
    fun updateCurrentUser(
        realUser: ActiveUser.Real
    )

    suspend fun updateCurrentUser(name: String?, email: String?): Result<ActiveUser.Real>
    suspend fun updateCurrentUser(
        name: String?,
        email: String?,
        avatar: String?
    ): Result<ActiveUser.Real>

    suspend fun deleteCurrentUser(): Result<Unit>
    suspend fun removeAuthorizationToken()
    suspend fun updateAuthorizationToken(forceUpdate: Boolean = false)
}
