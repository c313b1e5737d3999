/*
 * Sends each incoming status downstream as its hasNewNotifications Boolean. It makes one emission
 * per upstream value, in the same order, and adapts the downstream collector for
 * AccountViewModelSpecialMap.
 */
package org.belrelix.wtplant.app.view.account

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.model.NewUserNotificationsStatus

internal class AccountViewModelSpecialMapCollector(
    private val thisUnsafeFlow: FlowCollector<Boolean>,
): FlowCollector<NewUserNotificationsStatus> {
    override suspend fun emit(value: NewUserNotificationsStatus) {
        thisUnsafeFlow.emit(value.let{ notifications ->
            notifications.hasNewNotifications
        })
    }
}
