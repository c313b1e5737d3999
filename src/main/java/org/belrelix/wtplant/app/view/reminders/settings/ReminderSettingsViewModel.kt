package org.belrelix.wtplant.app.view.reminders.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.analytics.model.toAnalyticsReminderType
import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.data.model.Reminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.toEnabledPlantReminder
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.database.model.PlantReminder

import org.belrelix.wtplant.app.data.model.reminder.PlantReminder as StoredPlantReminder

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
                reminderRepository.createReminder(plantReminder.toNewStoredReminder())
            } else {
                // A reminder no longer stored gives -1, as an update of a missing row does.
                reminderRepository.reminderById(plantReminder.id)
                    ?.let { stored -> reminderRepository.updateReminder(plantReminder.copyOnto(stored)) }
                    ?: -1L
            }
            // postValue is used because this coroutine may not run on the main thread, where
            // setValue would be required.
            updateIdLiveData.postValue(savedId)
        }
    }

    /**
     * The older model has no server id, period, descriptions or deleted flag: an update copies the
     * fields this sheet sets onto the stored reminder, which keeps the rest. The stored period
     * stays while the interval is unchanged; a new interval (whole days here) leaves it unset, so
     * it is derived from the days, as for a reminder without one.
     */
    private fun PlantReminder.copyOnto(stored: StoredPlantReminder) = stored.copy(
        remindTime = remindTime ?: stored.remindTime,
        isEnabled = isEnabled,
        repeatIntervalInMls = repeatIntervalInMls,
        periodType = stored.periodType.takeIf { repeatIntervalInMls == stored.repeatIntervalInMls },
        previousRemindTime = previousRemindTime ?: stored.previousRemindTime,
        dontRememberDate = dontRememberDate,
    )

    // toEnabledPlantReminder sets both times and the type, so they are never null here; the
    // reminder types share their names.
    private fun PlantReminder.toNewStoredReminder() = StoredPlantReminder(
        id = 0,
        remindTime = remindTime!!,
        reminderType = ReminderTypeDomain.valueFrom(reminderType!!.name),
        specialDesc = null,
        customDesc = null,
        favoriteId = favoriteId,
        isEnabled = isEnabled,
        isDeleted = false,
        repeatIntervalInMls = repeatIntervalInMls,
        periodType = null,
        previousRemindTime = previousRemindTime!!,
        dontRememberDate = dontRememberDate,
        favoriteLocalId = favoriteLocalId,
        serverId = null,
    )
}
