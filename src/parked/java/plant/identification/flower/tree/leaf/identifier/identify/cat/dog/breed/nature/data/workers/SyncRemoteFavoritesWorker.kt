/*
 * Pulls the yard items from the remote manager and mirrors them into the local favorites table on
 * the IO dispatcher. doWork snapshots the stored favorites, lets replaceFavorites upsert the
 * remote list while keeping local ids and images, then deletes each snapshot row whose serverId
 * the server no longer returns. When the input flag is set, it then reschedules the enabled
 * reminders. A fetch that is not a success asks WorkManager to retry, and the companion builds the
 * request and checks for pending runs by a shared tag.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.guava.await
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.YardItem
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.Favorite
import org.koin.core.KoinComponent
import org.koin.core.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toFavorite
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.setReminderForId

class SyncRemoteFavoritesWorker(
    val appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    private val database: WTPlantDatabase by inject()
    private val remoteManager: RemoteManager by inject()
    /**
     * Read once from the input data when the worker is built; false when the key is absent.
     */
    private val restartReminders =
        params.inputData.getBoolean(RESTART_REMINDERS, false)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Taken before the upsert so the delete step compares only rows that existed beforehand:
        // with stored A, B, C and remote B, D, rows A and C are deleted, B is updated and D is
        // inserted.
        val favoritesBefore = database.favoriteDao().getAll()

        return@withContext when (val result = remoteManager.getMyYards()) {
            is DataResult.Success -> {
                replaceFavorites(result.data)
                val favoriteIds = result.data.map { it.id }.toHashSet()
                // An empty remote list leaves replaceFavorites with nothing to store, yet every
                // stored favorite is still removed here.
                val favoritesToDelete = favoritesBefore.filterNot { it.serverId in favoriteIds }
                database.favoriteDao().delete(favoritesToDelete)

                if (restartReminders) {
                    // Runs after the sync so reminders of favorites that were just deleted are no
                    // longer scheduled; each enabled reminder reuses its stored time and repeat
                    // interval.
                    database.favoriteDao()
                        .loadFavoritesWithRemindersList()
                        .flatMap { favWithRem -> favWithRem.plantReminders }
                        .filter { reminder -> reminder.isEnabled }
                        .forEach { reminder ->
                            appContext.setReminderForId(
                                reminder.id,
                                reminder.remindTime.timeInMillis,
                                reminder.repeatIntervalInMls,
                            )
                        }
                }

                Result.success()
            }
            else -> Result.retry()
        }

    }

    // Stores the remote favorites, keeping the id and local image of ones already saved.
    private fun replaceFavorites(data: List<YardItem>) {
        if (data.isEmpty()) return
        val favorites = data.map { item -> item.toFavorite() }
        val favoriteIds = favorites.map { it.serverId }
        // Keyed by serverId so each remote favorite can find its stored row in one lookup.
        val oldFavoritesMap = HashMap<String, Favorite>().apply {
            database.favoriteDao().getByServerIdIn(favoriteIds)
                .forEach { favorite -> put(favorite.serverId, favorite) }
        }

        val newFavorites = favorites.map { favorite ->
            if (favorite.serverId in oldFavoritesMap.keys) {
                val oldFavorite = oldFavoritesMap[favorite.serverId]!!
                if (oldFavorite.serverId == favorite.serverId
                    && oldFavorite.localId != favorite.serverId) {

                    // Reminders keyed by the stored row's localId are moved to the localId of the
                    // incoming favorite, so they stay attached after the row is overwritten.
                    updatePlantRemindersNewWithLocalId(
                        localItemLocalId = oldFavorite.localId,
                        serverItemLocalId = favorite.localId
                    )
                }

                // Reusing the stored primary key makes insertOrUpdate hit the existing row rather
                // than add a duplicate, and keeps the locally saved image.
                favorite.copy(id = oldFavorite.id, localImageId = oldFavorite.localImageId)
            } else favorite
        }

        database.favoriteDao().insertOrUpdate(newFavorites)
    }

    private fun updatePlantRemindersNewWithLocalId(
        localItemLocalId: String,
        serverItemLocalId: String
    ) {
        database.reminderDao()
            .updateRemindersWithNewLocalId(localItemLocalId, serverItemLocalId)
    }

    companion object {
        /**
         * Shared by createWorkRequest and isWorkEnqueuedIn, so the check only sees requests built
         * here.
         */
        private const val TAG = "sync_remote_favorites"
        private const val RESTART_REMINDERS = "restart_reminders"
        fun createWorkRequest(restartReminders: Boolean): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SyncRemoteFavoritesWorker>()
                .setInputData(workDataOf(RESTART_REMINDERS to restartReminders))
                .setConnectedNetworkConstraints()
                .addTag(TAG)
                .build()
        }

        suspend fun isWorkEnqueuedIn(workManager: WorkManager): Boolean {
            // True while any tagged request is enqueued, blocked or running; succeeded, failed and
            // cancelled runs count as finished.
            return workManager.getWorkInfosByTag(TAG).await()
                .any { info -> !info.state.isFinished }
        }
    }
}
