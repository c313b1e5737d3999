/*
 * Declares a suspending use case that refreshes the push notifications token.
 */
package org.belrelix.wtplant.app.data.usecases.pushtoken

interface IUpdatePushNotificationsTokenUseCase {
    suspend operator fun invoke(forceRefresh: Boolean = false)
}
