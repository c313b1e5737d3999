/*
 * Declares the remote operations on a user's yard items, each a suspend call whose outcome,
 * success or failure, comes back as a Result value.
 */
package org.belrelix.wtplant.app.data.datasources.remote.favorites

import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.plant.YardItem

interface IFavoritesRemoteDataSource {
    suspend fun getMyYards(lang: Lang): Result<List<YardItem>>
    /**
     * The returned item carries the server's own fields, not just the ones sent.
     */
    suspend fun createMyYard(plant: MyPlantWithImageAndFolder): Result<YardItem>
    suspend fun deleteMyYard(serverId: String): Result<Unit>
    suspend fun deleteAllMyYards(): Result<Unit>
    suspend fun updateMyYardFolder(serverId: String, folder: PlantFolder?): Result<Unit>
    suspend fun updateMyYardName(serverId: String, name: String): Result<Unit>
}
