/*
 * Keeps the user's favorites in the local database and mirrors each add or remove to the server
 * through queued WorkManager jobs. Adds build a Favorite from a recognition result plus object
 * info, from a search response, or take one as given. Each is inserted with a fresh uuid, and then
 * an upload keyed by the new local id is enqueued. Removes look the row up, gather its reminder
 * ids, delete the row and its reminders, and enqueue a remote delete only when the favorite has a
 * server id. The remove, rename and sync calls return at once and do their work on the IO
 * dispatcher in GlobalScope, so callers cannot await or cancel them.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.work.WorkManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.Favorite
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FavoriteWithReminders

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toFilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.AddRemoteFavoriteWorker
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.RemoveRemoteFavoriteWorker
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.SyncRemoteFavoritesWorker
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.enqueueUniqueYardWorkIn
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.generateUuid

class FavoriteRepositoryImpl(
    val database: WTPlantDatabase,
    private val remoteManager: RemoteManager,
    private val workManager: WorkManager,
    private val objectRepository: ObjectRepository
) : FavoriteRepository {

    override fun getFavoriteByLocalId(id: Long): Favorite? {
        return database.favoriteDao().getById(id)
    }

    override fun loadFavoriteByObjectIdAndTrackingId(objectId: String, trackingId: String): LiveData<Favorite?> {
        return database.favoriteDao().loadByObjectIdAndTrackingId(objectId, trackingId)
    }

    override fun loadFavoriteByLocalId(id: Long): LiveData<Favorite?> {
        return database.favoriteDao().loadById(id)
    }

    /**
     * Each time the recognition result emits, switchMap swaps to a fresh favorite query for that
     * result's serverId and trackingId and drops the previous source, so the returned LiveData
     * follows the recognition as it changes.
     */
    override fun loadFavoriteByRecognitionId(id: Long): LiveData<Favorite?> {
        return database.recognitionDao()
            .loadRecognitionResultById(id)
            .switchMap {
                database.favoriteDao().loadByObjectIdAndTrackingId(it.serverId, it.trackingId)
            }
    }

    override suspend fun getFavoriteWithLocalImage(favoriteId: Long): FavoriteWithLocalImage? =
        database.favoriteDao().getFavoriteWithLocalImageById(favoriteId)

    override suspend fun getFavoriteWithLocalImageByLocalId(favoriteLocalId: String): FavoriteWithLocalImage? =
        database.favoriteDao().getFavoriteWithLocalImageByLocalId(favoriteLocalId)

    override fun loadFavoriteWithLocalImage(favoriteId: Long): LiveData<FavoriteWithLocalImage?> {
        return database.favoriteDao().loadFavoriteWithLocalImageById(favoriteId)
    }

    /**
     * Object info is resolved first. Success hands it to the overload below and wraps the saved
     * Favorite, Error is passed on unchanged, and any other result, such as Loading, throws
     * IllegalStateException.
     */
    override suspend fun addFavorite(recognitionId: Long, userImageId: Long): DataResult<Favorite> {
        when (val result = objectRepository.getObjectInfoByRecognitionId(recognitionId)) {
            is DataResult.Success -> {
                return DataResult.Success(addFavorite(recognitionId, result.data, userImageId))
            }
            is DataResult.Error -> {
                return DataResult.Error(result.error)
            }
            else -> throw IllegalStateException("DataResult.Loading is not possible here")
        }
    }

    override suspend fun addFavorite(
        recognitionId: Long,
        objectInfo: ObjectInfo,
        userImageId: Long
    ): Favorite {
        // The recognition row is read directly on the calling coroutine's thread. Name, type, ids
        // and refs come from it, while the image URL and description come from objectInfo.
        val recognitionResult = database.recognitionDao().getRecognitionResultById(recognitionId)

        val favorite = Favorite(
            name = recognitionResult.name,
            type = recognitionResult.type,
            serverId = recognitionResult.serverId,
            image = objectInfo.urlImage,
            serverImageId = recognitionResult.serverImageId,
            description = objectInfo.commonNames.joinToString(),
            trackingId = recognitionResult.trackingId,
            ref = recognitionResult.ref,
            ref2 = recognitionResult.ref2,
            localImageId = userImageId
        )

        return addFavoriteInternal(favorite)
    }

    override suspend fun addFavorite(searchItem: SearchResponse): Favorite {
        with(searchItem) {
            // Search results carry no tracking id or server image id, so both stay null.
            // removeFavorite(searchItem) matches on a null trackingId for the same reason.
            val favorite = Favorite(
                name = name,
                type = type.toFilterType(),
                serverId = id,
                image = image,
                serverImageId = null,
                description = commonName,
                trackingId = null,
                ref = ref,
                ref2 = ref2
            )

            return addFavoriteInternal(favorite)
        }
    }

    override suspend fun addFavorite(favorite: Favorite) = addFavoriteInternal(favorite)

    /**
     * The response of getMyYards is discarded; this only triggers the remote call.
     */
    override suspend fun getMyYard() {
        remoteManager.getMyYards()
    }

    override fun removeFavorite(recognitionId: Long) {
        // Fire-and-forget: the transaction wraps lookup and deletion so the favorite, its
        // reminders and the collected reminder ids come from one consistent state. A missing
        // favorite falls through to the null check in removeFavorite.
        GlobalScope.launch(Dispatchers.IO) {
            database.runInTransaction {
                val recognitionResult = database.recognitionDao().getRecognitionResultById(recognitionId)
                val favorite =
                    database.favoriteDao().getByObjectIdAndTrackingId(recognitionResult.serverId, recognitionResult.trackingId)

                removeFavorite(favorite)
            }
        }
    }

    override fun removeFavorite(searchItem: SearchResponse) {
        GlobalScope.launch(Dispatchers.IO) {
            database.runInTransaction {
                // Search-added favorites were stored with a null trackingId, so that is what the
                // lookup matches on.
                val favorite = database.favoriteDao().getByObjectIdAndTrackingId(searchItem.id, null)

                removeFavorite(favorite)
            }
        }
    }

    override fun removeFavoriteByLocalId(id: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            database.runInTransaction {
                val favorite = database.favoriteDao().getById(id)

                removeFavorite(favorite)
            }
        }
    }

    override fun updateCustomName(id: Long, newName: String) {
        // No transaction here: the local name is written first, and the server is told only when
        // the row exists and has a serverId. A missing id does nothing at all.
        GlobalScope.launch(Dispatchers.IO, block = {
            val oldFavorite = database.favoriteDao().getById(id)
            if (oldFavorite != null) {
                database.favoriteDao().updateCustomName(id, newName)
                oldFavorite.serverId?.let { remoteManager.updateMyYard(it, newName) }
            }
        })
    }

    override suspend fun loadFavoritesWithRemindersList(): List<FavoriteWithReminders> =
        database.favoriteDao().loadFavoritesWithRemindersList()

    override suspend fun updateUserImage(favoriteId: Long, localImageId: Long) {
        database.favoriteDao().updateLocalImageId(favoriteId, localImageId)
    }

    override fun loadAllFavorites(): LiveData<DataResult<List<Favorite>>> {
        // Every database emission is wrapped in Success, so observers of this LiveData never see
        // Error or Loading.
        return database.favoriteDao().loadAll().map { DataResult.Success(it) }
    }

    override fun loadFavoritesWithReminders(): LiveData<DataResult<List<FavoriteWithReminders>>> {
        return database.favoriteDao().loadFavoritesWithReminders().map { DataResult.Success(it) }
    }

    override fun pullMyYards(restartReminders: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            // Sync work is enqueued only when none is already queued, so repeated calls do not
            // stack sync requests. restartReminders travels inside the work request to the worker.
            if (!SyncRemoteFavoritesWorker.isWorkEnqueuedIn(workManager)) {
                SyncRemoteFavoritesWorker.createWorkRequest(restartReminders)
                    .enqueueUniqueYardWorkIn(workManager)
            }
        }
    }

    override suspend fun deleteAll() {
        database.favoriteDao().deleteAll()
    }

    override suspend fun deleteAllMyYards() {
        remoteManager.deleteAllMyYards()
    }

    private fun addFavoriteInternal(favorite: Favorite): Favorite {
        // Starts at 0 and is assigned inside the transaction. The work request below is built from
        // whatever value the insert returned.
        var id = 0L
        // One uuid is generated up front so that the stored row and the returned copy carry the
        // same value.
        val uuid = generateUuid()
        database.runInTransaction {
            id = database.favoriteDao().insert(favorite.copy(uuid = uuid))
        }

        // The worker receives only the local id, so the row must already be committed, which is
        // why this comes after the transaction.
        val addRemoteFavoriteWork = AddRemoteFavoriteWorker.createWorkRequest(id)
        addRemoteFavoriteWork.enqueueUniqueYardWorkIn(workManager)

        // The result is the input favorite plus localId and uuid, not a fresh read of the row, so
        // any defaults the database assigns are not reflected.
        return favorite.copy(localId = id, uuid = uuid)
    }

    private fun removeFavorite(favorite: Favorite?) {
        // A null favorite, for example after a failed lookup, makes this a no-op with no remote
        // work queued.
        if (favorite != null) {
            // Reminder ids are collected before the reminders are deleted locally
            val reminderIds = database.reminderDao()
                .getRemindersByLocalId(favorite.localId)
                .map { it.id }
                .toLongArray()
            database.favoriteDao().delete(favorite)
            // Reminders are matched by the favorite's localId, the same key used to collect
            // reminderIds above.
            database.reminderDao().deleteAllRemindersForFavorite(favorite.localId)
            // Favorites without a serverId exist only locally, so they are deleted here without
            // contacting the server. Otherwise the server id and the reminder ids gathered earlier
            // are handed to the removal worker.
            favorite.serverId?.let {
                val removeRemoteFavoriteWork = RemoveRemoteFavoriteWorker.createWorkRequest(it, reminderIds)
                removeRemoteFavoriteWork.enqueueUniqueYardWorkIn(workManager)
            }
        }
    }
}
