/*
 * Declares the local storage contract for plant reminders. Queries that return Flow are meant to
 * be collected for a stream of lists. Suspend functions do one-shot reads, writes, counts and
 * deletions. Reminders are grouped by a nullable favorite local id, and ReminderWithMyPlantImaged
 * results pair a reminder with its plant's image data.
 */
package org.belrelix.wtplant.app.data.datasources.local.reminders

import kotlinx.coroutines.flow.Flow
import java.util.Calendar
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged

interface IRemindersLocalDataSource {
    /**
     * The day is passed as a Calendar, and callers collect the returned Flow instead of awaiting a
     * single list.
     */
    fun loadAllRemindersFromDay(day: Calendar): Flow<List<PlantReminder>>

    fun loadEnabledReminders(): Flow<List<PlantReminder>>

    /**
     * One-shot counterpart of loadEnabledReminders, for code that needs a snapshot inside a
     * coroutine.
     */
    suspend fun enabledReminders(): List<PlantReminder>

    suspend fun allReminders(): List<PlantReminder>

    suspend fun allRemindersByFavoriteLocalId(favoriteLocalId: String?): List<PlantReminder>

    suspend fun allRemindersCount(): Int

    /**
     * Both the id and the result are nullable, so callers must handle the no-match case.
     */
    suspend fun reminderById(reminderId: Long?): PlantReminder?

    suspend fun getReminderWithPlantById(reminderId: Long): ReminderWithMyPlantImaged?

    fun loadRemindersByFavoriteLocalId(favoriteLocalId: String?): Flow<List<PlantReminder>>

    /**
     * Stream form of the "special" query; countRemindersSpecialByFavoriteLocalId gives the
     * matching count in one call.
     */
    fun loadRemindersSpecialByFavoriteLocalId(favoriteLocalId: String?): Flow<List<PlantReminder>>

    fun loadEnabledRemindersWithPlant(): Flow<List<ReminderWithMyPlantImaged>>

    /**
     * @return plantReminder id
     */
    suspend fun updateReminder(plantReminder: PlantReminder): Long

    /**
     * @return plantReminder id
     */
    suspend fun saveReminder(plantReminder: PlantReminder): Long

    /**
     * @return plantReminder id
     */
    suspend fun updateReminderIsDeleted(plantReminder: PlantReminder): Long

    suspend fun removeReminderById(reminderId: Long)

    suspend fun countRemindersSpecialByFavoriteLocalId(favoriteLocalId: String?): Int

    /**
     * Both ids are nullable, so callers may pass null for either one.
     */
    suspend fun updateReminderNewWithLocalId(oldLocalId: String?, newLocalId: String?)

    suspend fun deleteAllReminders()

    suspend fun deleteAllRemindersForFavorite(favoriteLocalId: String?)
}
