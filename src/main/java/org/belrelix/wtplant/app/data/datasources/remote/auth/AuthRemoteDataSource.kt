/*
 * Implements the auth remote data source by delegating profile and token calls to IRemoteManager
 * and converting each RemoteResult through asResult. Profile responses are mapped to
 * ActiveUser.Real with the provider set to UNKNOWN. One update overload does not call the server
 * directly; instead it builds a profile-update work request and enqueues it as unique work in
 * WorkManager, so the change is sent in the background.
 */
package org.belrelix.wtplant.app.data.datasources.remote.auth

import androidx.work.WorkManager
import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.api.response.ProfileResponse
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.workers.UpdateProfileWorker
import org.belrelix.wtplant.app.data.workers.enqueueUniqueProfileWorkIn

internal class AuthRemoteDataSource(
    private val remoteManager: IRemoteManager,
    private val workManager: WorkManager
) : IAuthRemoteDataSource {

    /**
     * Any failure, network or server, yields Anonymous rather than an error, so callers cannot
     * tell an outage from a signed-out user.
     */
    override suspend fun getCurrentUser(): ActiveUser =
        remoteManager.getProfile().asResult().fold(
            onSuccess = { it.toDomain() },
            onFailure = { ActiveUser.Anonymous }
        )

    /**
     * Not suspending and returns nothing: the update is only queued as work, so its errors never
     * reach the caller.
     */
    override fun updateCurrentUser(realUser: ActiveUser.Real) {
        val workRequest = UpdateProfileWorker.createUpdateProfileWorkRequest(
            realUser.name,
            realUser.email,
            realUser.avatar,
        )
        workRequest.enqueueUniqueProfileWorkIn(workManager)
    }

    override suspend fun updateCurrentUser(name: String?, email: String?): Result<ActiveUser.Real> =
        remoteManager.updateProfile(
            name = name,
            email = email,
        )
            .asResult()
            .map { it.toDomain() }

    override suspend fun updateCurrentUser(
        name: String?,
        email: String?,
        avatar: String?
    ): Result<ActiveUser.Real> =
        remoteManager.updateProfile(
            name = name,
            email = email,
            avatar = avatar,
        )
            .asResult()
            .map { it.toDomain() }

    override suspend fun deleteCurrentUser(): Result<Unit> =
        remoteManager.deleteAccount().asResult()

    override suspend fun removeAuthorizationToken() {
        remoteManager.removeAuthorizationToken()
    }

    override suspend fun updateAuthorizationToken(forceUpdate: Boolean) {
        remoteManager.updateAuthorizationToken(forceUpdate = forceUpdate)
    }

    /**
     * Email comes from the nested profile and is null when profile is null; provider is always
     * UNKNOWN whatever the response holds.
     */
    private fun ProfileResponse.toDomain() =
        ActiveUser.Real(
            name = this.name,
            email = this.profile?.email,
            provider = AuthProvider.UNKNOWN,
            avatar = this.avatar
        )
}
