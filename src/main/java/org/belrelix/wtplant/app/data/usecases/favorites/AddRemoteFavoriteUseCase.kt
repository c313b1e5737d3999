/*
 * Uploads one locally stored favorite plant to the remote yard on the IO dispatcher and reports
 * the upload's success.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.repository.IFavoriteRepository

class AddRemoteFavoriteUseCase(
    private val favoritesRepository: IFavoriteRepository
) : IAddRemoteFavoriteUseCase {

    override suspend operator fun invoke(id: Long): Boolean = withContext(Dispatchers.IO) {
        // An id with no local plant returns true without any upload.
        val item = favoritesRepository.getPlantWithImageAndFolder(id) ?: return@withContext true
        val isMyYardRemote = favoritesRepository.createMyYardRemote(item).isSuccess

        return@withContext isMyYardRemote
    }
}
