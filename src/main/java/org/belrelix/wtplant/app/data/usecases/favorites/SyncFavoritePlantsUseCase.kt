/*
 * Reconciles locally stored favorite plants with the user's yards fetched from the server, running
 * on the IO dispatcher. invoke reads local favorites with their folders once, then fetches the
 * remote yards. If that fetch fails, it returns false and changes nothing locally. Otherwise,
 * remote items are written locally, keeping the local id and image id of any favorite matched by
 * serverId. Folder links are then rewritten against ids re-read from the repository. Finally,
 * local favorites whose serverId is absent remotely are deleted along with their journal records,
 * reminders and images.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.FavoritePlantWithFolder
import org.belrelix.wtplant.app.data.model.plant.YardItem
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.IReminderRepository

class SyncFavoritePlantsUseCase(
    private val favoriteRepository: IFavoriteRepository,
    private val imagesRepository: IImageRepository,
    private val reminderRepository: IReminderRepository,
    private val journalRecordsRepository: IJournalRecordsRepository,
) : ISyncFavoritePlantsUseCase {

    /**
     * The only false return is a failed remote fetch; exceptions thrown by repository calls
     * propagate to the caller.
     */
    override suspend fun invoke(): Boolean = withContext(Dispatchers.IO) {
       val favoritePlantsLocal = favoriteRepository.getAllFavoritesWithFolders()

        val yardsRemoteResponse = favoriteRepository.getMyYardsRemote()
        if (yardsRemoteResponse.isFailure) return@withContext false

        val yardsRemote = yardsRemoteResponse.getOrThrow()
        // An empty remote list skips the update but still runs the removal, so every local
        // favorite that has a serverId is deleted.
        if (yardsRemote.isNotEmpty()) {
            updateFavoritesWithFoldersLocal(
                favoritePlantsLocal = favoritePlantsLocal,
                yardsRemote = yardsRemote
            )
        }

        removeOldFavoritePlantsWithLinkedData(
            favoritePlantsLocal = favoritePlantsLocal.map { it.favorite },
            yardsRemote = yardsRemote
        )
        true
    }

    private suspend fun removeOldFavoritePlantsWithLinkedData(
        favoritePlantsLocal: List<FavoritePlant>,
        yardsRemote: List<YardItem>
    ) {
        val yardsRemoteIds = yardsRemote.map { it.id }.toHashSet()
        // A local favorite with a serverId that matches no remote yard id is treated as removed on the
        // server.
        val oldFavoritePlants = favoritePlantsLocal.filterNot {
            // A favorite with a null serverId is kept, since it has no remote counterpart to
            // compare against.
            it.serverId == null || it.serverId in yardsRemoteIds
        }
        if (oldFavoritePlants.isEmpty()) return

        // Linked data is deleted before the favorite rows. Journal records are keyed by id and
        // reminders by localId; reminders are skipped when localId is null.
        oldFavoritePlants.forEach { plant ->
            journalRecordsRepository.deleteAllForFavorite(plant.id)
            plant.localId?.let { localId ->
                reminderRepository.deleteAllRemindersForFavorite(localId)
            }
        }

        favoriteRepository.removeLocalFavorites(plants = oldFavoritePlants)

        // Images are deleted after the favorite rows, and only for favorites that carry a
        // localImageId.
        oldFavoritePlants
            .mapNotNull { it.localImageId }
            .forEach { localImageId ->
                imagesRepository.delete(localImageId)
            }
    }

    private suspend fun updateFavoritesFoldersLocal(
        favoritesWithFolders: List<FavoritePlantWithFolder>
    ) {
        // Favorites are re-read here, so the ids stored by the preceding updateFavoritesLocal call
        // are the ones used. Entries without a localId cannot be matched.
        val favoritesMapByLocalId = favoriteRepository.getAllFavorites().filter { it.localId != null }
            .associateBy { it.localId!! }
        val favoritesWithFoldersWithNewFoldersIds = favoritesWithFolders.mapNotNull { favoriteWithFolder ->
            val localFavorite = favoritesMapByLocalId[favoriteWithFolder.favorite.localId]
            if (localFavorite != null) {
                // For example, a folder entry whose localId maps to a stored favorite with id 7 is
                // written with favorite.id = 7.
                val newFavoriteFolderId = localFavorite.id
                favoriteWithFolder.copy(
                    favorite = favoriteWithFolder.favorite.copy(
                        id = newFavoriteFolderId
                    )
                )
            } else {
                // Entries whose localId matches no stored favorite are dropped and get no folder
                // update.
                null
            }
        }
        favoriteRepository.updateFavoritesFoldersLocal(favoritesWithFoldersWithNewFoldersIds)
    }

    private suspend fun updateFavoritesWithFoldersLocal(
        favoritePlantsLocal: List<FavoritePlantWithFolder>,
        yardsRemote: List<YardItem>
    ) {
        // Keyed by serverId; if two local favorites share a serverId, associateBy keeps the last
        // one.
        val favoritePlantsMapServerId = favoritePlantsLocal.filter { it.favorite.serverId != null }
            .associateBy { favorite -> favorite.favorite.serverId!! }
        val favoritePlantsRemote = yardsRemote.map { it.toFavoriteWithFolder() }

        val favoritesWithFoldersWithNewFoldersIds = favoritePlantsRemote.map { favoritesWithFolder ->
            val favoriteServerId = favoritesWithFolder.favorite.serverId
            if (favoritePlantsMapServerId.containsKey(favoriteServerId)) {
                val localFavoriteWithFolder = favoritePlantsMapServerId[favoriteServerId]!!

                updateRemindersWithNewLocalId(
                    localItem = localFavoriteWithFolder.favorite,
                    serverItem = favoritesWithFolder.favorite
                )

                // The server's data is kept, but the local id and localImageId are carried over so
                // the local row identity and image link survive.
                favoritesWithFolder.copy(
                    favorite = favoritesWithFolder.favorite.copy(
                        id = localFavoriteWithFolder.favorite.id,
                        localImageId = localFavoriteWithFolder.favorite.localImageId
                    )
                )
            } else {
                // Unmatched remote items are written exactly as toFavoriteWithFolder produced
                // them.
                favoritesWithFolder
            }
        }

        // Favorites are written first because updateFavoritesFoldersLocal looks them up by localId
        // afterwards.
        favoriteRepository.updateFavoritesLocal(favoritesWithFoldersWithNewFoldersIds.map { it.favorite })
        updateFavoritesFoldersLocal(favoritesWithFoldersWithNewFoldersIds)
    }

    private suspend fun updateRemindersWithNewLocalId(
        localItem: FavoritePlant,
        serverItem: FavoritePlant,
    ) {
        // When the server copy carries a different localId, reminders are moved from the local
        // localId to the server's.
        if (localItem.serverId == serverItem.serverId && localItem.localId != serverItem.localId) {
            reminderRepository.updateReminderNewWithLocalId(localItem.localId, serverItem.localId)
        }
    }
}
