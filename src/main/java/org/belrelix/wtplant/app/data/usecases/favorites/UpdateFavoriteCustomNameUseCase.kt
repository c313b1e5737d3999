/*
 * Renames a favorite locally, then pushes the new name to the server when the plant has a server
 * id.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.repository.IFavoriteRepository

class UpdateFavoriteCustomNameUseCase(
    private val favoritesRepository: IFavoriteRepository
) : IUpdateFavoriteCustomNameUseCase {

    override suspend operator fun invoke(id: Long, customName: String?): Boolean =
        withContext(Dispatchers.IO) {
            // Id 0 or a null or empty name changes nothing and returns true.
            if (id == 0L) return@withContext true
            if (customName.isNullOrEmpty()) return@withContext true

            val yard = favoritesRepository.updateCustomNameLocal(id, customName) ?: return@withContext true
            // Without a serverId the local rename alone counts as success.
            val isRemoteCustomNameUpdated = yard.serverId?.let { serverId ->
                favoritesRepository.updateCustomNameRemote(serverId, customName).isSuccess
            } ?: return@withContext true

            return@withContext isRemoteCustomNameUpdated
        }
}
