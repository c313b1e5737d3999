/*
 * Exposes the last-viewed notifications date as a nullable flow, with a suspend setter.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import java.util.Calendar
import kotlinx.coroutines.flow.Flow

interface INotificationLogPrefsDataSource {

    val lastViewedNotificationsDate: Flow<Calendar?>

    suspend fun setLastViewedNotificationsDate(date: Calendar)
}
