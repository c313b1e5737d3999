/*
 * Saves a reminder from the settings screen and reports the stored id. It logs the reminder's
 * type, then on an IO coroutine inserts or updates the reminder. It posts the id the repository
 * returns to updateIdLiveData for observers.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import h.g.a.d.b.b
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.toAnalyticsReminderType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.Reminder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.toEnabledPlantReminder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository

class ReminderSettingsViewModel(
    private val reminderRepository: ReminderRepository,
    private val analytics: Analytics,
) : ViewModel() {

    val updateIdLiveData = MutableLiveData<Long>()

    fun saveOrUpdateReminder(reminder: Reminder) {
        b.T3(Pair("type", reminder.reminderType.toAnalyticsReminderType()))
        viewModelScope.launch(Dispatchers.IO) {
            // A null id marks a reminder that has not been stored yet, so it goes to saveReminder.
            // Any other id goes to updateReminder. Both paths convert it with
            // toEnabledPlantReminder first.
            val updateId = if (reminder.id == null) {
                reminderRepository.saveReminder(reminder.toEnabledPlantReminder())
            } else {
                reminderRepository.updateReminder(reminder.toEnabledPlantReminder())
            }
            // postValue is required because this runs on an IO thread. Posts made in quick
            // succession may be merged, so observers can see only the latest id.
            updateIdLiveData.postValue(updateId)
        }
    }
}
