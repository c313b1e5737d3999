/*
 * Sends a tracking event recording where the widget chooser was opened from, once each time this
 * view model is created. When it is opened from set reminders, it also stores a "chooser shown"
 * flag through the repository inside a coroutine, while the tracking call itself runs
 * synchronously.
 */
package org.belrelix.wtplant.app.view.dialog.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IAppWidgetEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAppWidgetEventsTracker.ChooseWidgetFrom
import org.belrelix.wtplant.app.repository.IAppWidgetRepository

class ChooseWidgetViewModel(
    fromSetReminders: Boolean,
    appWidgetRepository: IAppWidgetRepository,
    trackerAppWidgetEvents: IAppWidgetEventsTracker,
) : ViewModel() {

    init {
        if (fromSetReminders) {
            // The repository write runs in viewModelScope, so it is cancelled if the view model is
            // cleared first, and it may finish after the tracking event below is sent.
            viewModelScope.launch {
                appWidgetRepository.setWidgetChooserForSetReminderShown(true)
            }
            trackerAppWidgetEvents.trackViewChooseWidget(ChooseWidgetFrom.SET_REMINDER)
        } else {
            trackerAppWidgetEvents.trackViewChooseWidget(ChooseWidgetFrom.SETTINGS)
        }
    }
}
