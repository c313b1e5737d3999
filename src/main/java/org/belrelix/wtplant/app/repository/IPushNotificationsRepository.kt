/*
 * Checks whether notification permission may be asked for and cancels a notification by its id.
 */
package org.belrelix.wtplant.app.repository

interface IPushNotificationsRepository {
    suspend fun canAskPushNotificationsPermission(): Boolean
    fun cancelNotification(id: Int)
}
