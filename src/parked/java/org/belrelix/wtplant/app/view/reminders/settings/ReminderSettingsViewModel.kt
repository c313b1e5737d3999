package org.belrelix.wtplant.app.view.reminders.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.analytics.model.toAnalyticsReminderType
import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.data.model.Reminder
import org.belrelix.wtplant.app.data.model.toEnabledPlantReminder
import org.belrelix.wtplant.app.repository.IReminderRepository

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Dispatchers

class ReminderSettingsViewModel(
    private val reminderRepository: IReminderRepository,
    private val trackerReminder: IReminderEventsTracker
) : ViewModel() {

    val updateIdLiveData = MutableLiveData<Long>()

    fun saveOrUpdateReminder(reminder: Reminder) {
        // Analytics params are built here but not sent to the tracker.
        mapOf("type" to reminder.reminderType.toAnalyticsReminderType())
        viewModelScope.launch(Dispatchers.IO) {
            val plantReminder = reminder.toEnabledPlantReminder()
            // A null id means the reminder has not been stored yet, so it is inserted. Otherwise
            // the existing record is updated. Either way the returned id is what observers
            // receive.
            val savedId = if (reminder.id == null) {
                reminderRepository.saveReminder(plantReminder)
            } else {
                reminderRepository.updateReminder(plantReminder)
            }
            // postValue is used because this coroutine may not run on the main thread, where
            // setValue would be required.
            updateIdLiveData.postValue(savedId)
        }
    }
}
