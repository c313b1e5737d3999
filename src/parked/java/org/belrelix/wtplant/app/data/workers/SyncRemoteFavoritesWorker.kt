/*
 * Mirrors the user's yard items from the server into the local favorites table as a background
 * WorkManager job. doWork snapshots local favorites and fetches the remote list. replaceFavorites
 * then merges that list into local rows matched by serverId, and doWork deletes local rows the
 * server no longer returns. When the request was built with restartReminders true, enabled
 * reminders are rescheduled after the merge and delete. The companion builds tagged requests and
 * reports whether a tagged request is still pending.
 */
package org.belrelix.wtplant.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.YardItem
import org.belrelix.wtplant.app.data.toFavorite
import org.belrelix.wtplant.app.utils.setReminderForId
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.Favorite
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SyncRemoteFavoritesWorker(
    val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    private val database by inject<WTPlantDatabase>()
    private val remoteManager by inject<RemoteManager>()

    /**
     * A missing key, or a value that is not a Boolean, gives false.
     */
    private val restartReminders = inputData.keyValueMap[RESTART_REMINDERS] as? Boolean ?: false

    private fun replaceFavorites(data: List<YardItem>) {
        // An empty list writes nothing here, but doWork still deletes every local favorite,
        // because no serverId can match an empty set.
        if (data.isEmpty()) return

        val favorites = data.map { it.toFavorite() }
        // associateBy keeps the last row when several local favorites share a serverId.
        val favoritesByServerId = database.favoriteDao().getByServerIdIn(favorites.map { it.serverId })
            .associateBy { it.serverId }

        val resultGoodFavorites = mutableListOf<Favorite>()
        favorites.forEach { remote ->
            if (favoritesByServerId.keys.contains(remote.serverId)) {
                val local = favoritesByServerId[remote.serverId]!!

                if (local.serverId == remote.serverId && local.localId != remote.serverId) {
                    // Reminders stored under the local row's localId are moved to the remote
                    // copy's localId, so they stay attached after the row is overwritten.
                    updatePlantRemindersNewWithLocalId(local.localId, remote.localId)
                }

                // The local primary key and localImageId are carried into the remote copy, so the
                // write targets the existing row instead of adding a second one.
                resultGoodFavorites.add(
                    remote.copy(
                        id = local.id,
                        localImageId = local.localImageId
                    )
                )
            } else {
                resultGoodFavorites.add(remote)
            }
        }
        database.favoriteDao().insertOrUpdate(resultGoodFavorites)
    }

    private fun updatePlantRemindersNewWithLocalId(oldLocalId: String, newLocalId: String) {
        database.reminderDao().updateRemindersWithNewLocalId(oldLocalId, newLocalId)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        // The snapshot is read before the merge, so the delete compares only rows that existed
        // before this sync. For example, local {A,B} and remote {A,C} end as {A,C}: A is updated,
        // C is inserted and B is deleted.
        val localFavorites = database.favoriteDao().getAll()
        val remotePlants = remoteManager.getMyYards()
        if (remotePlants is DataResult.Success) {
            replaceFavorites(remotePlants.data)
            // Full sync: remove local plants that are no longer on the server
            val plantsServerIds = remotePlants.data.map { it.id }.toHashSet()
            val favoritesForDelete = mutableListOf<Favorite>()
            localFavorites.forEach {
                if (!plantsServerIds.contains(it.serverId)) {
                    favoritesForDelete.add(it)
                }
            }
            database.favoriteDao().delete(favoritesForDelete)

            // This runs after the delete, so the query reads the favorites left by this sync.
            if (restartReminders) {
                val allReminders =
                    database.favoriteDao().loadFavoritesWithRemindersList().flatMap { it.plantReminders }
                allReminders
                    .filter { it.isEnabled }
                    .forEach { reminder ->
                        setReminderForId(
                            appContext,
                            reminder.id,
                            reminder.remindTime.timeInMillis,
                            reminder.repeatIntervalInMls
                        )
                    }
            }

            Result.success()
        } else {
            // Any non-Success result ends the work as failed, not retried, and leaves the database
            // untouched.
            Result.failure()
        }

    }

    companion object {
        private const val TAG = "sync_remote_favorites"
        private const val RESTART_REMINDERS = "restart_reminders"

        fun createWorkRequest(restartReminders: Boolean): OneTimeWorkRequest {
            val builder = OneTimeWorkRequestBuilder<SyncRemoteFavoritesWorker>()
                .setInputData(workDataOf(RESTART_REMINDERS to restartReminders))
                .setConnectedNetworkConstraints()
            builder.addTag(TAG)
            return builder.build() as OneTimeWorkRequest
        }

        suspend fun isWorkEnqueuedIn(workManager: WorkManager): Boolean {
            val workInfos = workManager.getWorkInfosByTag(TAG).await()
            // Enqueued, running or blocked work counts as pending, while succeeded, failed or
            // cancelled work does not.
            return workInfos.any { !it.state.isFinished }
        }
    }
}
