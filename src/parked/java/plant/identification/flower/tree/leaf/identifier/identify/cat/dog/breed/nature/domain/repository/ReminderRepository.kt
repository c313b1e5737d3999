/*
 * Declares reminder storage for favorites. Reminders are observed by favorite id or local id,
 * saved and updated, moved to their next time, and read as the enabled set.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import androidx.lifecycle.LiveData
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.PlantReminder

interface ReminderRepository {
    fun loadRemindersByFavoriteId(favoriteId: Long?): LiveData<DataResult<List<PlantReminder>>>
    fun loadRemindersByFavoriteLocalId(favoriteLocalId: String): LiveData<DataResult<List<PlantReminder>>>
    suspend fun updateReminderNextTime(reminderId: Long)
    /**
     * Unlike most calls here this does not suspend, and both save and update return a Long.
     */
    fun saveReminder(plantReminder: PlantReminder): Long
    fun updateReminder(plantReminder: PlantReminder): Long
    suspend fun getEnabledReminders(): DataResult<List<PlantReminder>>
    suspend fun getReminderById(reminderId: Long?): DataResult<PlantReminder?>
    /**
     * Deletes by the favorite's String local id, not its Long id.
     */
    suspend fun deleteAllRemindersForFavorite(favoriteLocalId: String)
}
