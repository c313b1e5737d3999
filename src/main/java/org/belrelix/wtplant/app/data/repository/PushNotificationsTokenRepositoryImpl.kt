/*
 * Keeps the server's push token in step with the device's Firebase token without uploading the
 * same token twice. The no-argument update fetches the token from the provider and passes it to
 * the token-taking update. That update compares the token's hashCode with the hash stored in
 * preferences and calls the remote data source only when they differ or a refresh is forced. The
 * hash is saved only after a successful upload, so a failed upload is retried on the next call,
 * and clearing the hash makes the next update upload again.
 */
package org.belrelix.wtplant.app.data.repository

import android.content.Context
import androidx.work.WorkManager
import org.belrelix.wtplant.api.IFirebaseTokenProvider
import org.belrelix.wtplant.app.data.datasources.local.prefs.IPushNotificationsPrefsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.IPushNotificationsTokenRemoteDataSource
import org.belrelix.wtplant.app.data.workers.UpdatePushNotificationsTokenWorker
import org.belrelix.wtplant.app.repository.IPushNotificationsTokenRepository
import timber.log.Timber

class PushNotificationsTokenRepositoryImpl(
    private val context: Context,
    private val firebaseTokenProvider: IFirebaseTokenProvider,
    private val tokenRemoteDataSource: IPushNotificationsTokenRemoteDataSource,
    private val tokenPrefsLocalDataSource: IPushNotificationsPrefsLocalDataSource
) : IPushNotificationsTokenRepository {
    override suspend fun updateToken(forceRefresh: Boolean): Result<Unit> {
        // A provider failure is returned at once, without touching preferences or the server.
        val token = firebaseTokenProvider.getFirebasePushToken().getOrElse { exception ->
            return Result.failure(exception)
        }
        // The outcome of the update is logged by the inner call and returned to the caller
        return updateToken(token!!, forceRefresh)
    }

    override suspend fun updateToken(token: String, forceRefresh: Boolean): Result<Unit> {
        Timber.tag(TAG).d("updateToken: forceRefresh=$forceRefresh")
        val lastTokenHash = tokenPrefsLocalDataSource.getLastTokenHash()
        val tokenHash = token.hashCode()
        // Example: if the stored hash equals the token's hashCode and forceRefresh is false,
        // nothing is sent; if forceRefresh is true, the token is uploaded anyway.
        val result = if (!forceRefresh && lastTokenHash == tokenHash) {
            Timber.tag(TAG).d("updateToken: push notifications token has not changed")
            Result.success(Unit)
        } else {
            Timber.tag(TAG).d("updateToken: push notifications token has changed")

            // mapCatching also turns an exception thrown while saving the hash into a failure
            // result, which is then logged below.
            tokenRemoteDataSource.updatePushNotificationsToken(token).mapCatching {
                Timber.tag(TAG).d("updateToken: push notifications token success")
                tokenPrefsLocalDataSource.saveTokenHash(tokenHash)
            }
        }
        return result.onFailure {
            Timber.tag(TAG).e(it)
        }
    }

    override fun startUpdateTokenWork() {
        Timber.tag(TAG).d("startUpdateTokenWork")
        WorkManager.getInstance(context).enqueue(UpdatePushNotificationsTokenWorker.createWorkRequest())
    }

    override suspend fun clearToken() {
        Timber.tag(TAG).d("clear push notification token hash")
        tokenPrefsLocalDataSource.saveTokenHash(null)
    }

    companion object {
        private const val TAG = "PushNotificationsToken"
    }
}
