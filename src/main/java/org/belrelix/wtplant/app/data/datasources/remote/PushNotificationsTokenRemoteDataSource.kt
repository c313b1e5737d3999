/*
 * Forwards the push token to the remote manager and wraps its response with asResult.
 */
package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.manager.IRemoteManager

class PushNotificationsTokenRemoteDataSource(
    private val remoteManager: IRemoteManager,
) : IPushNotificationsTokenRemoteDataSource {
    override suspend fun updatePushNotificationsToken(token: String): Result<Unit> =
        remoteManager.updatePushNotificationsToken(token).asResult()
}
