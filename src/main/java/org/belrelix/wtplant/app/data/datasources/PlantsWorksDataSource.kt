/*
 * Turns plant, favorite and reminder changes into WorkManager requests that run in the background
 * and reach the remote side. Most single-item operations build a one-time request from a worker's
 * factory and enqueue it through the shared yard helper. Some of them return the request id as a
 * string, which callers can later pass to cancelWork. A full sync chains favorites sync, reminders
 * sync and a past-reminder check under the unique name "yard" with the KEEP policy. An observer
 * started in init watches work tagged "my_plants_work" and starts a full sync when it first sees a
 * work item in the failed state.
 */
package org.belrelix.wtplant.app.data.datasources

import androidx.lifecycle.asFlow
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.workers.enqueueUniqueRemindersWorkIn
import org.belrelix.wtplant.app.data.workers.enqueueUniqueYardWorkIn
import org.belrelix.wtplant.app.data.workers.favorites.AddRemoteFavoriteWorker
import org.belrelix.wtplant.app.data.workers.favorites.RemoveMarkedFavoriteWorker
import org.belrelix.wtplant.app.data.workers.favorites.SyncRemoteFavoritesWorker
import org.belrelix.wtplant.app.data.workers.favorites.UpdateFavoriteCustomNameWorker
import org.belrelix.wtplant.app.data.workers.favorites.UpdateFavoriteFolderWorker
import org.belrelix.wtplant.app.data.workers.reminders.CheckPastRemindersAsDoneWorker
import org.belrelix.wtplant.app.data.workers.reminders.CreateOrUpdateRemoteReminderWorker
import org.belrelix.wtplant.app.data.workers.reminders.DeleteRemoteReminderWorker
import org.belrelix.wtplant.app.data.workers.reminders.SyncRemoteRemindersWorker
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

class PlantsWorksDataSource(
    scope: CoroutineScope,
    private val workManager: WorkManager
) : IPlantsWorksDataSource {
    init {
        // Re-run a full sync whenever any plant work ends up failed
        scope.launch(Dispatchers.IO) {
            // The LiveData re-emits the whole tagged list on every change, so this set remembers
            // which failed ids were already handled. Without it, one failed item would start a new
            // sync on every later emission. The set lives only inside this coroutine, so it starts
            // empty whenever the data source is created again.
            val handledFailedIds = mutableSetOf<UUID>()
            workManager
                .getWorkInfosByTagLiveData("my_plants_work")
                .asFlow()
                .map { workInfoList ->
                    workInfoList.filter { workInfo ->
                        workInfo.state == WorkInfo.State.FAILED && handledFailedIds.add(workInfo.id)
                    }
                }
                .filter {
                    // Drops emissions with no newly seen failures, so a sync starts only when at
                    // least one failed id appears for the first time.
                    it.isNotEmpty()
                }
                .collect { failedWorks ->
                    Timber.i(
                        "failedWorks: \n" +
                                failedWorks.map {
                                    "\n(id=${it.id} state=${it.state}, tags=${it.tags})"
                                }
                    )
                    // For example, if a reminder delete fails, this enqueues the full sync chain.
                    // Because the chain uses KEEP, a sync that is still pending or running under
                    // "yard" is left in place and this call adds nothing.
                    syncFavoritePlantsAndReminders(fullDataLoad = true)
                }
        }
    }

    override fun createOrUpdateReminderRemote(
        reminderId: Long,
        remindTime: Long,
        delaySeconds: Long
    ): String {
        // The delay is passed with TimeUnit.SECONDS, so the caller's delaySeconds is read as
        // seconds.
        val request = CreateOrUpdateRemoteReminderWorker.createWorkRequest(
            reminderId, remindTime, delaySeconds, TimeUnit.SECONDS
        )

        request.enqueueUniqueYardWorkIn(workManager)

        // The id is WorkManager's UUID turned into a string, and cancelWork parses it back.
        return request.id.toString()
    }

    override fun deleteReminderRemote(reminderId: Long, delaySeconds: Long): String {
        val request = DeleteRemoteReminderWorker.createWorkRequest(
            reminderId = reminderId,
            delay = delaySeconds,
            timeUnit = TimeUnit.SECONDS
        )

        request.enqueueUniqueYardWorkIn(workManager)

        return request.id.toString()
    }

    override fun addFavoritePlantRemote(id: Long) {
        val workRequest = AddRemoteFavoriteWorker.createWorkRequest(id)
        workRequest.enqueueUniqueYardWorkIn(workManager)
    }

    override fun deleteMarkedFavoritePlant(
        id: Long,
        forceDelete: Boolean,
        delaySeconds: Long
    ): String {
        val request: OneTimeWorkRequest =
            RemoveMarkedFavoriteWorker.createWorkRequest(
                id,
                forceDelete,
                delaySeconds,
                TimeUnit.SECONDS
            )

        request.enqueueUniqueYardWorkIn(workManager)

        return request.id.toString()
    }

    override fun updatePlantFolder(id: Long, folder: PlantFolder?) {
        val workRequest: OneTimeWorkRequest = UpdateFavoriteFolderWorker.createWorkRequest(
            id = id,
            folder = folder
        )
        workRequest.enqueueUniqueYardWorkIn(workManager)
    }

    override fun updatePlantCustomName(id: Long, newName: String) {
        val workRequest: OneTimeWorkRequest = UpdateFavoriteCustomNameWorker.createWorkRequest(
            id = id,
            customName = newName
        )
        workRequest.enqueueUniqueYardWorkIn(workManager)
    }

    override fun checkPastRemindersAsDone() {
        // The "my_plants_work" tag puts this check under the failure observer in init, so a failed
        // run triggers a full sync. The copy in the sync chain uses a different tag, so the
        // observer does not watch it.
        val workRequest = CheckPastRemindersAsDoneWorker.createWorkRequest(
            tag = "my_plants_work"
        )
        workRequest.enqueueUniqueRemindersWorkIn(workManager)
    }

    override fun syncFavoritePlantsAndReminders(fullDataLoad: Boolean) {
        // Chained requests run in order, and a step starts only after the one before it succeeds.
        // If a step fails, the steps after it do not run. Only the reminders step receives
        // fullDataLoad.
        workManager
            .beginUniqueWork(
                "yard",
                ExistingWorkPolicy.KEEP,
                SyncRemoteFavoritesWorker.createWorkRequest()
            )
            .then(SyncRemoteRemindersWorker.createWorkRequest(fullDataLoad))
            .then(
                CheckPastRemindersAsDoneWorker.createWorkRequest(
                    tag = "my_plants_sync_work"
                )
            )
            .enqueue()
    }

    override fun cancelWork(workId: String) {
        // UUID.fromString throws IllegalArgumentException if the string is not a UUID, so workId
        // should be one of the ids returned by the methods above.
        workManager.cancelWorkById(
            UUID.fromString(workId)
        )
    }
}
