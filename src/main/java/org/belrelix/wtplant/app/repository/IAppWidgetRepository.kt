/*
 * Two widget pin requests answer with a Boolean, and a suspend getter and setter keep the
 * set-reminder chooser-shown flag.
 */
package org.belrelix.wtplant.app.repository

interface IAppWidgetRepository {
    fun requestPinIdentifyPlantWidget(): Boolean
    fun requestPinRemindersLargeWidget(): Boolean

    suspend fun isWidgetChooserForSetReminderShown(): Boolean
    suspend fun setWidgetChooserForSetReminderShown(shown: Boolean)
}
