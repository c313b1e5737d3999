/*
 * Disables the current device's push token remotely. It first gets the Firebase push token, then
 * builds a disable request from the optional user id and email, and returns the remote outcome as
 * a Result.
 */
package org.belrelix.wtplant.app.data.usecases.iterable

import org.belrelix.wtplant.api.FirebaseTokenProvider
import org.belrelix.wtplant.api.manager.IIterableRemoteManager
import org.belrelix.wtplant.api.request.iterable.DisableDeviceRequest
import org.belrelix.wtplant.app.data.datasources.local.prefs.IIterablePrefsDataSource
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import timber.log.Timber

internal class DisableIterableTokenUseCase(
    private val firebaseTokenProvider: FirebaseTokenProvider,
    private val iterableRemoteManager: IIterableRemoteManager,
    private val iterablePrefsDataSource: IIterablePrefsDataSource,
) : IDisableIterableTokenUseCase {

    override suspend fun invoke(
        userId: String?,
        userEmail: String?,
    ): Result<Unit> {
        // With no push token there is nothing to disable, so it returns a failure before any
        // network call is made.
        val token = firebaseTokenProvider.getFirebasePushToken().getOrNull()
            ?: return Result.failure(Exception("Firebase token is required"))

        val request = DisableDeviceRequest(
            email = userEmail,
            userId = userId,
            token = token,
        )
        // asResult turns the remote reply into a Result, and fold keeps the original exception on
        // failure. Nothing is stored on failure.
        return iterableRemoteManager.disableDeviceToken(request)
            .asResult()
            .fold(
                onSuccess = {
                    Timber.tag("IterableApi").d("Device token disabled")
                    userEmail?.let { iterablePrefsDataSource.setPreviousUserEmail(email = it) }
                    return@fold Result.success(Unit)
                },
                onFailure = {
                    Timber.tag("IterableApi").d("Disabling device token failed")
                    return@fold Result.failure(it)
                }
            )
    }
}
