/*
 * Sends a favorite's folder assignment to the server for a stored favorite. It returns true
 * whenever nothing is sent, and otherwise the success flag of the remote call.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.repository.IFavoriteRepository

class UpdateFavoriteFolderUseCase(
    private val favoritesRepository: IFavoriteRepository
) : IUpdateFavoriteFolderUseCase {

    override suspend fun invoke(
        id: Long,
        folder: PlantFolder?
    ): Boolean = withContext(Dispatchers.IO) {
        // An id of 0 counts as nothing to update and reports success without reading the
        // repository.
        if (id == 0L) return@withContext true
        val favoriteWithFolderModel = favoritesRepository.getFavoriteWithFolderById(id)
        val serverId = favoriteWithFolderModel?.favorite?.serverId
        val currentFolder = favoriteWithFolderModel?.folder
        // The remote update is only sent when the stored folder already matches the requested one
        if ((favoriteWithFolderModel == null || currentFolder != folder) || serverId == null) {
            return@withContext true
        }
        val updateFolderResult = favoritesRepository.updateFolderRemote(
            serverId = serverId,
            folder = folder
        )
        // Only a failed remote call yields false, because every early exit above returns true.
        return@withContext updateFolderResult.isSuccess
    }
}
