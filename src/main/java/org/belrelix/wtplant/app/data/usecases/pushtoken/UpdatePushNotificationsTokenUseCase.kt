/*
 * Implements the token use case by handing forceRefresh straight to the push notifications token
 * repository's updateToken, with no logic of its own.
 */
package org.belrelix.wtplant.app.data.usecases.pushtoken

import org.belrelix.wtplant.app.repository.IPushNotificationsTokenRepository

class UpdatePushNotificationsTokenUseCase(
    private val pushNotificationsTokenRepository: IPushNotificationsTokenRepository
): IUpdatePushNotificationsTokenUseCase {

    override suspend fun invoke(forceRefresh: Boolean) {
        pushNotificationsTokenRepository.updateToken(forceRefresh)
    }
}
