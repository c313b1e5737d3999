/*
 * Pairs the latest added notification's date, null by default, with a new-notifications flag,
 * false by default.
 */
package org.belrelix.wtplant.app.data.model

import java.util.Calendar

data class NewUserNotificationsStatus(
    val lastAddedNotificationDate: Calendar? = null,
    val hasNewNotifications: Boolean = false,
)
