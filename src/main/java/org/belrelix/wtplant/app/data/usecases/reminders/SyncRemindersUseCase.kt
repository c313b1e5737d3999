/*
 * Synchronizes plant reminders between the local store and the server, and reports whether the run
 * finished. The invoke method fetches remote reminders, either all of them or those since a stored
 * timestamp, and splits local reminders by isDeleted. It then runs three phases in a fixed order:
 * deletions, uploading local reminders that have no serverId, and pulling remote changes into
 * local rows. The upload phase rewrites entries in the shared normalReminders list so the pull
 * phase sees their new serverId. The new timestamp is saved only when every phase completes.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.datasources.local.prefs.IRemindersPrefsDataSource
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminderRemote
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import timber.log.Timber

class SyncRemindersUseCase(
    private val remindersRepository: IReminderRepository,
    private val favoritesRepository: IFavoriteRepository,
    private val remindersPrefsDataSource: IRemindersPrefsDataSource
) : ISyncRemindersUseCase {
    /**
     * returns if the reminder is the same
     */
    private fun compareReminders(
        localReminder: PlantReminder,
        remoteReminder: PlantReminderRemote
    ): Boolean {
        // Only these five fields decide equality, so a remote change to any other field, such as
        // reminderType, never triggers a local update.
        val sameRemindTime = localReminder.remindTime == remoteReminder.remindTime
        val sameRepeatIntervalInMls = localReminder.repeatIntervalInMls == remoteReminder.repeatIntervalInMls
        val sameIsEnable = localReminder.isEnabled == remoteReminder.isEnabled
        val sameSpecialDesc = localReminder.specialDesc == remoteReminder.specialDesc
        val sameCustomDesc = localReminder.customDesc == remoteReminder.customDesc
        return sameRemindTime &&
                sameRepeatIntervalInMls &&
                sameIsEnable &&
                sameSpecialDesc &&
                sameCustomDesc
    }

    private suspend fun updateLocalReminder(
        localReminder: PlantReminder,
        remoteReminder: PlantReminderRemote
    ): PlantReminder {
        // The copy keeps the local id and favorite link but takes the synced fields and serverId
        // from the remote, which is what ties a reminder uploaded earlier to its server record.
        val updatedReminder = localReminder.copy(
            remindTime = remoteReminder.remindTime,
            specialDesc = remoteReminder.specialDesc,
            customDesc = remoteReminder.customDesc,
            isEnabled = remoteReminder.isEnabled,
            repeatIntervalInMls = remoteReminder.repeatIntervalInMls,
            serverId = remoteReminder.serverId
        )

        // The updated copy is returned so callers can swap it into their own list.
        remindersRepository.updateReminderLocal(updatedReminder)
        return updatedReminder
    }

    private suspend fun createLocalReminder(remoteReminder: PlantReminderRemote) {
        // This requires a non-null favoriteLocalId on the remote reminder; a null here throws.
        val localPlantFavorite = favoritesRepository
            .getPlantWithImageAndFolderByLocalId(
                remoteReminder.favoriteLocalId!!
            )

        // When no local favorite is found, the favorite id falls back to 0L.
        val newLocalReminder = PlantReminder(
            0L,
            remoteReminder.remindTime,
            remoteReminder.reminderType,
            remoteReminder.specialDesc,
            remoteReminder.customDesc,
            localPlantFavorite?.id ?: 0L,
            remoteReminder.isEnabled,
            false,
            remoteReminder.repeatIntervalInMls,
            null,
            Calendar.getInstance().apply {
                // This Calendar is one repeat interval before remindTime: a remindTime of 10:00
                // with an interval of 86,400,000 ms gives 10:00 the previous day.
                timeInMillis = remoteReminder.remindTime.timeInMillis - remoteReminder.repeatIntervalInMls
            },
            null,
            remoteReminder.favoriteLocalId,
            remoteReminder.serverId
        )
        remindersRepository.createReminderLocal(newLocalReminder)
    }

    private suspend fun createReminderRemote(localReminder: PlantReminder): Boolean {
        val result = remindersRepository.createReminderRemote(localReminder)
        result.exceptionOrNull()?.let {
            // Errors with a listed code make the local copy be deleted and count as success, so
            // the sync goes on. Any other failure returns false and aborts the sync.
            if (it is RemoteException && CREATE_UPDATE_REMOTE_REMINDER_ERROR_CODES.contains(it.code)) {
                Timber.v("localReminder to upload: $localReminder")
                Timber.e(CreateReminderRemoteException("Failed to create reminder remote", it))
                remindersRepository.deleteReminderLocal(localReminder.id)
                return true
            }
        }

        return result.isSuccess
    }

    private fun Map<Boolean, List<PlantReminder>>.getGroup(isDeleted: Boolean): List<PlantReminder> {
        // groupBy creates no key for an empty group, so a missing group becomes an empty list.
        return getOrElse(isDeleted) { emptyList() }
    }

    /**
     * Used only to wrap the cause for the error log.
     */
    class CreateReminderRemoteException(
        message: String,
        cause: Throwable
    ) : Exception(message, cause)


    private suspend fun deleteSynchronizedReminders(
        remoteReminders: List<PlantReminderRemote>,
        localReminders: List<PlantReminder>
    ) {
        /**
         * Reminders that have a serverId but no remote reminder with the same id are removed
         * locally. Reminders without a serverId are skipped because they have not been uploaded
         * yet.
         */
        localReminders.forEach {
            if (it.serverId == null) return@forEach

            val remoteReminder = remoteReminders
                .firstOrNull { reminderRemote -> it.serverId == reminderRemote.serverId }

            if (remoteReminder == null) {
                remindersRepository.deleteReminderLocal(it.id)
            }
        }
    }

    private suspend fun deleteReminderRemote(localReminder: PlantReminder): Boolean {
        val result = remindersRepository.deleteReminderRemote(localReminder)
        result.exceptionOrNull()?.let {
            if (it is RemoteException && DELETE_REMOTE_REMINDER_ERROR_CODES.contains(it.code)) {
                Timber.v("localReminder to upload: $localReminder")
                Timber.e(DeleteReminderRemoteException("Failed to delete reminder remote", it))
                remindersRepository.deleteReminderLocal(localReminder.id)
                return true
            }
        }

        return result.isSuccess
    }

    class DeleteReminderRemoteException(
        message: String,
        cause: Throwable
    ) : Exception(message, cause)

    private suspend fun deleteIsDeletedReminders(
        remoteReminders: List<PlantReminderRemote>,
        localDeletedReminders: List<PlantReminder>
    ): Boolean {
        /**
         * Remote matching uses favoriteLocalId, reminderType and specialDesc rather than serverId.
         * Only a matched reminder that has a serverId is deleted remotely; all others are just
         * deleted locally.
         */
        localDeletedReminders.forEach { localReminder ->
            if (localReminder.serverId != null) {
                val remoteReminderToDelete = remoteReminders
                    .firstOrNull {
                        it.favoriteLocalId == localReminder.favoriteLocalId &&
                         it.reminderType == localReminder.reminderType &&
                         it.specialDesc == localReminder.specialDesc
                    }
                // A failed remote delete returns false at once, which leaves this reminder and the
                // rest of the list in the local store for the next run.
                if (remoteReminderToDelete != null && !deleteReminderRemote(localReminder)) return false
            }
            remindersRepository.deleteReminderLocal(localReminder.id)
        }
        return true
    }

    private suspend fun deleteReminders(
        remoteReminders: List<PlantReminderRemote>,
        localReminders: List<PlantReminder>,
        localDeletedReminders: List<PlantReminder>,
    ): Boolean {
        // Locally deleted reminders are handled first; if any remote delete fails, no further
        // deletion, upload or pull happens.
        if (!deleteIsDeletedReminders(remoteReminders, localDeletedReminders)) return false
        deleteSynchronizedReminders(remoteReminders, localReminders)
        return true
    }

    private suspend fun uploadNotSynchronizedReminders(
        remoteReminders: List<PlantReminderRemote>,
        localReminders: MutableList<PlantReminder>
    ): Boolean {
        // A reminder without a serverId that matches a remote reminder on the same three fields
        // has been uploaded before. For example, a local row with no serverId and a remote match
        // with serverId 42 is updated to serverId 42, so the pull phase finds it by id and does
        // not create a duplicate.
        localReminders.forEachIndexed { idx, local ->
            if (local.serverId == null) {
                val remoteReminder = remoteReminders.find {
                    it.favoriteLocalId == local.favoriteLocalId &&
                        it.reminderType == local.reminderType &&
                        it.specialDesc == local.specialDesc
                }

                if (remoteReminder != null) {
                    // Uploaded earlier
                    localReminders[idx] = updateLocalReminder(local, remoteReminder)
                } else {
                    // The first remote create that fails without a listed error code stops the
                    // upload and the whole sync.
                    if (!createReminderRemote(local)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    private suspend fun updateLocalRemindersWithRemote(
        remoteReminders: List<PlantReminderRemote>,
        localReminders: MutableList<PlantReminder>,
        deletedReminders: List<PlantReminder>,
    ) {
        // Keyed by serverId; if two reminders share a serverId, associateBy keeps the last one.
        val localReminderMap = localReminders
            .filter { it.serverId != null }
            .associateBy { it.serverId!! }
        val localDeletedReminderMap = deletedReminders
            .filter { it.serverId != null }
            .associateBy { it.serverId!! }
        remoteReminders.forEach { remoteReminder ->
            if (remoteReminder.serverId in localDeletedReminderMap.keys) return@forEach
            if (remoteReminder.serverId in localReminderMap.keys) {
                val local = localReminderMap[remoteReminder.serverId]!!
                if (!compareReminders(local, remoteReminder)) {
                    // Remote reminder has been updated -> update local
                    updateLocalReminder(local, remoteReminder)
                }
            } else {
                // A serverId that is unknown locally becomes a new local reminder.
                createLocalReminder(remoteReminder)
            }
        }
    }

    override suspend operator fun invoke(fullDataLoad: Boolean): Boolean = withContext(Dispatchers.IO) {
        // A full load passes a null timestamp; otherwise the stored sync timestamp is sent.
        val timestamp = if (!fullDataLoad) remindersPrefsDataSource.getRemindersSyncTimestamp() else null
        Timber.v("SyncRemindersUseCase: timestamp=$timestamp")
        val result = remindersRepository
            .getRemindersRemote(timestamp)
            .onSuccess {
                val (newTimestamp, remoteReminders) = it

                val localReminders = remindersRepository.allReminders()
                val groupedReminders = localReminders.groupBy { reminder -> reminder.isDeleted }
                val normalReminders = groupedReminders.getGroup(false).toMutableList()
                val deletedReminders = groupedReminders.getGroup(true)

                // An early false skips saving the timestamp, so the next run asks for the same
                // window again.
                if (!deleteReminders(
                    remoteReminders,
                    normalReminders,
                    deletedReminders
                )) return@withContext false

                if (!uploadNotSynchronizedReminders(
                    remoteReminders,
                    normalReminders
                )) return@withContext false

                updateLocalRemindersWithRemote(
                    remoteReminders,
                    normalReminders,
                    deletedReminders
                )
                // The server-provided timestamp is stored only after all three phases have
                // finished.
                remindersPrefsDataSource.saveRemindersSyncTimestamp(newTimestamp)
            }
        if (result.exceptionOrNull() != null) {
            // After a failed fetch the stored timestamp is overwritten with 0L.
            remindersPrefsDataSource.saveRemindersSyncTimestamp(0L)
        }
        // True only when the fetch succeeded and no phase aborted.
        result.isSuccess
    }
}
