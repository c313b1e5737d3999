package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.NewUserNotificationsStatus

interface INotificationLogInteractor {
    fun init()
    /**
     * Star-projected flow: collectors can only read elements as Any?.
     */
    val allUserNotificationsToShow: Flow<*>
    val newUserNotificationsStatus: Flow<NewUserNotificationsStatus>
}
