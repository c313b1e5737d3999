/*
 * Coordinates plant reminders across a local store, device alarms, a remote service and background
 * work. Writes go to the local data source first, then the alarm is set or cancelled to match the
 * reminder's enabled flag, and remote sync is queued through plantsWorksDataSource rather than
 * awaited. The direct remote calls return a Result, and creation also stores the returned server
 * id on the local row. Reads mostly pass straight through to the local data source as lists or
 * Flows. Reminders that carry a server id are flagged as deleted locally until the queued remote
 * delete runs, while the others are removed outright.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import java.util.Calendar
import org.belrelix.wtplant.app.data.datasources.IPlantsWorksDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IRemindersPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.reminders.IRemindersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.reminders.IRemindersRemoteDataSource
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminderRemote
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged
import org.belrelix.wtplant.app.managers.IRemindersAlarmManager
import org.belrelix.wtplant.app.repository.IReminderRepository

/**
 * The local data source, prefs data source and alarm manager are plain constructor parameters
 * handed to ReminderRepositoryLightImpl, so the remindersLocalDatasource and remindersAlarmManager
 * used in the methods resolve to members inherited from that superclass.
 */
class ReminderRepositoryImpl(
    remindersLocalDatasource: IRemindersLocalDataSource,
    private val remindersRemoteDatasource: IRemindersRemoteDataSource,
    remindersPrefsDataSource: IRemindersPrefsDataSource,
    remindersAlarmManager: IRemindersAlarmManager,
    private val plantsWorksDataSource: IPlantsWorksDataSource,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
) : ReminderRepositoryLightImpl(
    remindersLocalDatasource,
    remindersPrefsDataSource,
    remindersAlarmManager,
), IReminderRepository {

    override suspend fun allReminders(): List<PlantReminder> {
        return remindersLocalDatasource.allReminders()
    }

    override suspend fun allRemindersByFavoriteLocalId(favoriteLocalId: String?): List<PlantReminder> {
        return remindersLocalDatasource.allRemindersByFavoriteLocalId(favoriteLocalId)
    }

    override suspend fun allRemindersCount(): Int {
        return remindersLocalDatasource.allRemindersCount()
    }

    override suspend fun countRemindersSpecialByFavoriteLocalId(favoriteLocalId: String?): Int {
        return remindersLocalDatasource.countRemindersSpecialByFavoriteLocalId(favoriteLocalId)
    }

    override suspend fun enabledReminders(): List<PlantReminder> {
        return remindersLocalDatasource.enabledReminders()
    }

    override fun enabledRemindersFlow(): Flow<List<PlantReminder>> {
        return remindersLocalDatasource.loadEnabledReminders()
    }

    override fun enabledRemindersWithPlantFlow(): Flow<List<ReminderWithMyPlantImaged>> {
        return remindersLocalDatasource.loadEnabledRemindersWithPlant()
    }

    override suspend fun getReminderWithPlantById(reminderId: Long): ReminderWithMyPlantImaged? {
        return remindersLocalDatasource.getReminderWithPlantById(reminderId)
    }

    override fun remindersByFavoriteLocalIdFlow(favoriteLocalId: String?): Flow<List<PlantReminder>> {
        return remindersLocalDatasource.loadRemindersByFavoriteLocalId(favoriteLocalId)
    }

    override fun remindersSpecialByFavoriteLocalIdFlow(favoriteLocalId: String?): Flow<List<PlantReminder>> {
        return remindersLocalDatasource.loadRemindersSpecialByFavoriteLocalId(favoriteLocalId)
    }

    /**
     * The generated id is written onto the caller's object before the alarm is set, because the
     * alarm is keyed by reminder.id; without that step the alarm would use whatever id the object
     * held before saving.
     */
    override suspend fun createReminderLocal(plantReminder: PlantReminder): Long {
        val id = remindersLocalDatasource.saveReminder(plantReminder)
        plantReminder.id = id
        updateReminderAlarm(plantReminder)
        return id
    }

    /**
     * The alarm is cancelled before the row is removed, both keyed by the same id.
     */
    override suspend fun deleteReminderLocal(reminderId: Long) {
        remindersAlarmManager.cancelReminderAlarm(reminderId)
        remindersLocalDatasource.removeReminderById(reminderId)
    }

    /**
     * Only enabled reminders get their alarms cancelled. This relies on updateReminderAlarm having
     * already cancelled the alarm of any reminder saved as disabled through this class.
     */
    override suspend fun clearReminders() {
        remindersLocalDatasource.enabledReminders().forEach {
            remindersAlarmManager.cancelReminderAlarm(it.id)
        }
        remindersLocalDatasource.deleteAllReminders()
    }

    /**
     * Queues the remote delete with no delay and drops the work id, so this deletion cannot be
     * cancelled later.
     */
    private fun deleteReminderRemote(reminderId: Long) {
        plantsWorksDataSource.deleteReminderRemote(reminderId, 0L)
    }

    /**
     * The local save comes first so the queued remote work receives the local row id.
     */
    override suspend fun createReminder(plantReminder: PlantReminder): Long {
        val reminderId = createReminderLocal(plantReminder)
        createOrUpdateReminderRemote(reminderId, plantReminder)
        return reminderId
    }

    override suspend fun createReminderRemote(reminder: PlantReminder): Result<String> {
        // The server id is written back to the local row only when the remote call succeeds, onto
        // the row as it stands then (the user may have changed it meanwhile). A failure passes
        // through unchanged and leaves the local row untouched.
        return remindersRemoteDatasource.createReminder(reminder).map { remoteData ->
            val updateReminder = (remindersLocalDatasource.reminderById(reminder.id) ?: reminder).copy(serverId = remoteData?.serverId)
            remindersLocalDatasource.updateReminder(updateReminder)
            remoteData?.serverId!!
        }
    }

    /**
     * Unlike createReminderRemote, the returned server id is not written back to the local row.
     */
    override suspend fun updateReminderRemote(reminder: PlantReminder): Result<String> {
        val result = remindersRemoteDatasource.updateReminder(reminder)
        return result.map { remoteData ->
            remoteData?.serverId!!
        }
    }

    override suspend fun deleteReminderRemote(reminder: PlantReminder): Result<Unit> {
        return remindersRemoteDatasource.deleteReminder(reminder)
    }

    /**
     * With serverId "abc", the row is flagged as deleted, its alarm is cancelled and remote delete
     * work is queued under the returned id. With a null serverId, the row is simply removed
     * locally and no remote work is queued.
     */
    override suspend fun deleteReminder(plantReminder: PlantReminder): Long {
        return if (plantReminder.serverId != null) {
            val reminderId = markReminderIsDeletedLocal(plantReminder)
            deleteReminderRemote(reminderId)
            reminderId
        } else {
            deleteReminderLocal(plantReminder.id)
            plantReminder.id
        }
    }

    /**
     * An enabled reminder gets an alarm at remindTime in epoch millis, repeating every
     * repeatIntervalInMls. Saving a reminder as disabled cancels its alarm, which is how switching
     * a reminder off takes effect.
     */
    private fun updateReminderAlarm(reminder: PlantReminder) {
        if (reminder.isEnabled) {
            remindersAlarmManager.setReminderAlarm(
                reminder.id,
                reminder.remindTime.timeInMillis,
                reminder.repeatIntervalInMls,
            )
        } else {
            remindersAlarmManager.cancelReminderAlarm(reminder.id)
        }
    }

    /**
     * The first value of the pair passes through unchanged, and only the list is filtered. For
     * example, a SPECIAL reminder with a null customDesc but a non-null specialDesc is kept. A
     * failed Result is returned as it is.
     */
    override suspend fun getRemindersRemote(timestamp: Long?): Result<Pair<Long, List<PlantReminderRemote>>> {
        return remindersRemoteDatasource.getReminders(timestamp).map {
            // Special reminders without any description are skipped
            it.first to it.second.filterNot { reminderRemote ->
                reminderRemote.reminderType == ReminderTypeDomain.SPECIAL && reminderRemote.customDesc == null && reminderRemote.specialDesc == null
            }
        }
    }

    /**
     * Unlike clearReminders, this cancels alarms for every reminder of the favorite, whether
     * enabled or not, before deleting the rows.
     */
    override suspend fun deleteAllRemindersForFavorite(favoriteLocalId: String) {
        remindersLocalDatasource.allRemindersByFavoriteLocalId(favoriteLocalId).forEach {
            remindersAlarmManager.cancelReminderAlarm(it.id)
        }
        remindersLocalDatasource.deleteAllRemindersForFavorite(favoriteLocalId)
    }

    override suspend fun updateReminder(plantReminder: PlantReminder): Long {
        val reminderId = updateReminderLocal(plantReminder)
        createOrUpdateReminderRemote(reminderId, plantReminder)
        return reminderId
    }

    /**
     * The alarm is evaluated from the object passed in, not from the row as stored after the
     * update.
     */
    override suspend fun updateReminderLocal(plantReminder: PlantReminder): Long {
        val id = remindersLocalDatasource.updateReminder(plantReminder)
        updateReminderAlarm(plantReminder)
        return id
    }

    override suspend fun updateReminderNewWithLocalId(oldLocalId: String?, newLocalId: String?) {
        remindersLocalDatasource.updateReminderNewWithLocalId(oldLocalId, newLocalId)
    }

    /**
     * The work id returned by plantsWorksDataSource is discarded here. The public overload below
     * returns it, so a caller can cancel the work with cancelUpdateReminderRemote.
     */
    private fun createOrUpdateReminderRemote(reminderId: Long, plantReminder: PlantReminder) {
        plantsWorksDataSource.createOrUpdateReminderRemote(
            reminderId = reminderId,
            remindTime = plantReminder.remindTime.timeInMillis,
            delaySeconds = 0L,
        )
    }

    /**
     * Returns the work id, which is the String that cancelUpdateReminderRemote accepts.
     * delaySeconds postpones the work, so a caller can cancel a pending update before it runs.
     */
    override fun updateReminderRemote(reminder: PlantReminder, delaySeconds: Long): String {
        return plantsWorksDataSource.createOrUpdateReminderRemote(
            reminderId = reminder.id,
            remindTime = reminder.remindTime.timeInMillis,
            delaySeconds = delaySeconds,
        )
    }

    /**
     * Returns the work id of the queued delete, which can also be cancelled through
     * cancelUpdateReminderRemote.
     */
    override fun deleteReminderRemote(reminder: PlantReminder, delaySeconds: Long): String {
        return plantsWorksDataSource.deleteReminderRemote(reminder.id, delaySeconds)
    }

    override fun cancelUpdateReminderRemote(workId: String) {
        plantsWorksDataSource.cancelWork(workId)
    }

    override fun allRemindersFromFlow(day: Calendar): Flow<List<PlantReminder>> {
        return remindersLocalDatasource.loadAllRemindersFromDay(day)
    }

    override fun checkPastRemindersAsDone() = plantsWorksDataSource.checkPastRemindersAsDone()

    /**
     * The row stays in place with a deleted flag so that the remote delete can still find it by
     * id. Its alarm is cancelled immediately, so the reminder stops firing before the server
     * confirms.
     */
    override suspend fun markReminderIsDeletedLocal(plantReminder: PlantReminder): Long {
        val id = remindersLocalDatasource.updateReminderIsDeleted(plantReminder)
        remindersAlarmManager.cancelReminderAlarm(plantReminder.id)
        return id
    }

    /**
     * These two methods only pass through to first-launch prefs, which record whether the
     * auto-start whitelist prompt has been shown.
     */
    override suspend fun setAutoStartWhiteListShown() {
        firstLaunchPrefsDataSource.setAutoStartWhiteListShown()
    }

    override suspend fun wasAutoStartWhiteListShown(): Boolean {
       return firstLaunchPrefsDataSource.wasAutoStartWhiteListShown()
    }
}
