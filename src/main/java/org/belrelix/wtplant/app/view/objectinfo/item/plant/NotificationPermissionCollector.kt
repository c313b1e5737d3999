/*
 * On true, asks the fragment to request push notification permission. On either value, it then
 * tells the reminders view model that the permission was asked.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector

class NotificationPermissionCollector(
    private val fragment: PlantInfoFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.askPushNotificationPermission(fragment)
        }
        fragment.viewModelReminders.onNotificationPermissionAsked()
    }
}
