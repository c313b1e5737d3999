/*
 * Emits a one-shot event asking the UI to show the widget chooser once there are at least three
 * reminders, unless the chooser was already shown. checkShowingWidgetChooserForReminder runs both
 * checks on the IO dispatcher and emits on showWidgetChooserForReminderEvent, so UI code must be
 * collecting that flow to react.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.repository.IAppWidgetRepository
import org.belrelix.wtplant.app.repository.IReminderRepository

class AppWidgetInteractor(
    private val scope: CoroutineScope,
    private val appWidgetRepository: IAppWidgetRepository,
    private val remindersRepository: IReminderRepository,
) : IAppWidgetInteractor {

    /**
     * Has no replay or buffer: an event emitted while nothing collects is lost, and otherwise emit
     * suspends until the collectors take it.
     */
    private val _showWidgetChooserForReminderEvent = MutableSharedFlow<Unit>()
    override val showWidgetChooserForReminderEvent: Flow<Unit> = _showWidgetChooserForReminderEvent.asSharedFlow()

    override fun checkShowingWidgetChooserForReminder() {
        scope.launch(Dispatchers.IO) {
            if (appWidgetRepository.isWidgetChooserForSetReminderShown()) return@launch

            // Offer the widget chooser once the user has at least three reminders
            if (remindersRepository.allRemindersCount() >= 3) {
                _showWidgetChooserForReminderEvent.emit(Unit)
            }
        }
    }

}
