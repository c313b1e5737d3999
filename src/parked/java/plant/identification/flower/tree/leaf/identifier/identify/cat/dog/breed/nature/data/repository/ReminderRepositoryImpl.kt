/*
 * Serves plant reminders from the database's reminder DAO and wraps the results in
 * DataResult.Success; there is no error branch. The two list queries stay observable by mapping
 * the DAO's LiveData, while the single reads run as suspend calls. updateReminderNextTime advances
 * a reminder by one repeat interval inside a single transaction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.PlantReminder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository

class ReminderRepositoryImpl(private val database: WTPlantDatabase) : ReminderRepository {
    override fun loadRemindersByFavoriteId(favoriteId: Long?): LiveData<DataResult<List<PlantReminder>>> {
        return database.reminderDao().loadRemindersByFavoriteId(favoriteId).map { reminders ->
            DataResult.Success(reminders)
        }
    }

    override fun loadRemindersByFavoriteLocalId(favoriteLocalId: String?): LiveData<DataResult<List<PlantReminder>>> {
        return database.reminderDao().loadRemindersByFavoriteLocalId(favoriteLocalId).map { reminders ->
            DataResult.Success(reminders)
        }
    }

    override suspend fun getReminderById(reminderId: Long?): DataResult<PlantReminder> {
        return DataResult.Success(database.reminderDao().getReminderById(reminderId))
    }

    override fun updateReminder(plantReminder: PlantReminder): Long {
        val changedRows = database.reminderDao().updateReminder(plantReminder)
        // Zero changed rows means no matching reminder, reported as -1 instead of its id.
        return if (changedRows > 0) plantReminder.id else -1
    }

    override fun saveReminder(plantReminder: PlantReminder): Long {
        return database.reminderDao().saveReminder(plantReminder)
    }

    override suspend fun getEnabledReminders(): DataResult<List<PlantReminder>> {
        return DataResult.Success(database.reminderDao().getEnabledReminders())
    }

    override suspend fun deleteAllRemindersForFavorite(favoriteLocalId: String) {
        database.reminderDao().deleteAllRemindersForFavorite(favoriteLocalId)
    }

    override suspend fun updateReminderNextTime(reminderId: Long) {
        // The three writes run together, so the previous time, the cleared date and the next time
        // change as one step.
        database.runInTransaction {
            val reminder = database.reminderDao().getReminderById(reminderId)
            // A missing reminder leaves the data unchanged.
            reminder?.let {
                val oldTime = it.remindTime.timeInMillis
                database.reminderDao().run {
                    updateReminderPreviousTime(it.id, oldTime)
                    clearDontRememberDate(it.id)
                    // The next time is the old time plus the interval, e.g. 1000 plus 86400000
                    // gives 86401000.
                    updateReminderNexTime(it.id, it.repeatIntervalInMls + oldTime)
                }
            }
        }
    }
}
