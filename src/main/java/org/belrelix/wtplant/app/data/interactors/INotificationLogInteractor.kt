/*
 * Declares an init call, a flow of user notifications to show, and a flow of the new-notification
 * status.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.NewUserNotificationsStatus
import org.belrelix.wtplant.app.data.model.UserNotification

interface INotificationLogInteractor {
    fun init()
    val allUserNotificationsToShow: Flow<List<UserNotification>>
    val newUserNotificationsStatus: Flow<NewUserNotificationsStatus>
}
