/*
 * Maps each NewUserNotificationsStatus from the wrapped flow to its hasNewNotifications flag. The
 * upstream flow is collected only when this flow is collected, through
 * AccountViewModelSpecialMapCollector.
 */
package org.belrelix.wtplant.app.view.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.model.NewUserNotificationsStatus

private class AccountViewModelSpecialMap(
    private val thisUnsafeTransform: Flow<NewUserNotificationsStatus>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        thisUnsafeTransform.collect(
            AccountViewModelSpecialMapCollector(collector)
        )
    }
}
