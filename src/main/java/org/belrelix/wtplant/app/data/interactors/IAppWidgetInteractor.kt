/*
 * Exposes a flow of untyped events and a check call with no arguments.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow

interface IAppWidgetInteractor {
    val showWidgetChooserForReminderEvent: Flow<Any>
    fun checkShowingWidgetChooserForReminder()
}
