/*
 * Deletes one favorite plant with its reminders, journal records and local image, then its remote
 * copy, on the IO dispatcher. Deletion runs only if the plant is marked for deletion or forced;
 * the returned flag reports only the remote step.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.IReminderRepository

class RemoveMarkedFavoritePlantUseCase(
    private val favoriteRepository: IFavoriteRepository,
    private val imagesRepository: IImageRepository,
    private val remindersRepository: IReminderRepository,
    private val journalRecordsRepository: IJournalRecordsRepository,
) : IRemoveMarkedFavoritePlantUseCase {

    override suspend operator fun invoke(
        plantId: Long,
        forceDelete: Boolean
    ): Boolean = withContext(Dispatchers.IO) {
        // A missing plant or one without a localId is treated as done.
        val favoritePlant = favoriteRepository.getFavoriteById(plantId) ?: return@withContext true
        val yardLocalId: String = favoritePlant.localId ?: return@withContext true

        if (!favoritePlant.needToBeDeleted && !forceDelete) {
            return@withContext true
        }

        // Dependent data goes first: reminders are keyed by localId, journal records by the plant
        // id.
        remindersRepository.deleteAllRemindersForFavorite(yardLocalId)
        journalRecordsRepository.deleteAllForFavorite(plantId)

        favoriteRepository.deleteFavoriteLocal(id = favoritePlant.id)
        favoritePlant.localImageId?.let { imagesRepository.delete(it.toLong()) }

        // Local rows are already gone here, so a false result means only the remote delete failed.
        val isRemoteFavoritePlantDeleted = run {
            // A plant that was never uploaded has nothing to delete remotely
            val yardId: String = favoritePlant.serverId
                ?: return@run true
            val isRemotelyDeleted = favoriteRepository.deleteYardRemote(yardId).isSuccess
            return@run isRemotelyDeleted
        }

        isRemoteFavoritePlantDeleted
    }
}
