/*
 * Declares the full reminder store on top of IReminderRepositoryLight. It adds reactive Flow
 * queries, one-shot suspend queries, and create, update and delete in combined, Local and Remote
 * forms. Local create, update and mark-deleted calls return Long, while the suspending remote
 * calls return Result. Update and delete on the remote side also come as plain functions that take
 * a delay in seconds and return a String. Most queries group reminders by a nullable favorite
 * local id.
 */
package org.belrelix.wtplant.app.repository

import java.util.Calendar

import kotlinx.coroutines.flow.Flow

import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminderRemote
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged

interface IReminderRepository : IReminderRepositoryLight {
    fun allRemindersFromFlow(day: Calendar): Flow<List<PlantReminder>>
    /**
     * Takes a nullable favoriteLocalId, as the plain variant below does;
     * countRemindersSpecialByFavoriteLocalId gives a one-shot count for the same id.
     */
    fun remindersSpecialByFavoriteLocalIdFlow(favoriteLocalId: String?): Flow<List<PlantReminder>>
    fun remindersByFavoriteLocalIdFlow(favoriteLocalId: String?): Flow<List<PlantReminder>>
    suspend fun allReminders(): List<PlantReminder>
    suspend fun allRemindersCount(): Int
    suspend fun allRemindersByFavoriteLocalId(favoriteLocalId: String?): List<PlantReminder>
    suspend fun countRemindersSpecialByFavoriteLocalId(favoriteLocalId: String?): Int
    suspend fun enabledReminders(): List<PlantReminder>
    suspend fun createReminder(plantReminder: PlantReminder): Long
    suspend fun createReminderLocal(plantReminder: PlantReminder): Long
    /**
     * Remote variants return a Result, so callers have to inspect it for failure; create and
     * update carry the server id.
     */
    suspend fun createReminderRemote(reminder: PlantReminder): Result<String>
    suspend fun updateReminder(plantReminder: PlantReminder): Long
    suspend fun updateReminderLocal(plantReminder: PlantReminder): Long
    /**
     * Unlike the suspending overload below, this one is a plain function that takes delaySeconds
     * and returns a String rather than a Result; cancelUpdateReminderRemote takes a String workId.
     */
    fun updateReminderRemote(reminder: PlantReminder, delaySeconds: Long): String
    fun cancelUpdateReminderRemote(workId: String)
    suspend fun updateReminderRemote(reminder: PlantReminder): Result<String>
    /**
     * Both ids are nullable, and the call returns nothing, so a caller gets no count of the
     * reminders it touched.
     */
    suspend fun updateReminderNewWithLocalId(oldLocalId: String?, newLocalId: String?)
    suspend fun deleteReminder(plantReminder: PlantReminder): Long
    /**
     * Takes the whole reminder and returns Long, while deleteReminderLocal below takes only the id
     * and returns nothing.
     */
    suspend fun markReminderIsDeletedLocal(plantReminder: PlantReminder): Long
    suspend fun deleteReminderLocal(reminderId: Long)
    suspend fun deleteReminderRemote(reminder: PlantReminder): Result<Unit>
    fun deleteReminderRemote(reminder: PlantReminder, delaySeconds: Long): String
    /**
     * Unlike the other favorite-keyed calls, this one requires a non-null favoriteLocalId.
     */
    suspend fun deleteAllRemindersForFavorite(favoriteLocalId: String)
    /**
     * The timestamp is optional, and a success carries a Long paired with the remote reminder
     * list.
     */
    suspend fun getRemindersRemote(timestamp: Long?): Result<Pair<Long, List<PlantReminderRemote>>>
    suspend fun getReminderWithPlantById(reminderId: Long): ReminderWithMyPlantImaged?
    suspend fun clearReminders()
    suspend fun setAutoStartWhiteListShown()
    suspend fun wasAutoStartWhiteListShown(): Boolean
    fun enabledRemindersFlow(): Flow<List<PlantReminder>>
    fun enabledRemindersWithPlantFlow(): Flow<List<ReminderWithMyPlantImaged>>
    /**
     * A plain Unit function, so callers can neither await its completion nor see a failure.
     */
    fun checkPastRemindersAsDone()
}
