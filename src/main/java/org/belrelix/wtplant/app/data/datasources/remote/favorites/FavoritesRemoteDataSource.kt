/*
 * Sends the user's yard items to the remote plants manager and turns its replies into domain
 * results. Each method forwards to IPlantsRemoteManager and wraps the reply with asResult. Where a
 * body comes back, it maps YardItemResponse to YardItem through the Mapping helpers, and
 * Result.map leaves failures untouched. Create builds its request from a local plant, while
 * delete, rename and folder updates name an item by its server id.
 */
package org.belrelix.wtplant.app.data.datasources.remote.favorites

import android.net.Uri
import org.belrelix.wtplant.api.manager.IPlantsRemoteManager
import org.belrelix.wtplant.api.request.CreateMyYardRequest
import org.belrelix.wtplant.api.response.YardItemResponse
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.datasources.remote.toData
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.plant.YardItem
import org.belrelix.wtplant.app.utils.generateUuid

internal class FavoritesRemoteDataSource(
    private val plantsRemoteManager: IPlantsRemoteManager
) : IFavoritesRemoteDataSource {

    /**
     * Returns the item as the server answered it. A plant without favoriteLocalId gets a fresh
     * UUID, so repeating a create for such a plant sends a different local id each time.
     */
    override suspend fun createMyYard(plant: MyPlantWithImageAndFolder): Result<YardItem> {
        // The date is Unix time in whole seconds, so 1700000123456 ms becomes 1700000123 after
        // integer division.
        return plantsRemoteManager.createMyYard(
            body = CreateMyYardRequest(
                localId = plant.favoriteLocalId ?: generateUuid(),
                trackingId = plant.trackingId,
                date = System.currentTimeMillis() / 1000,
                objectId = plant.objectId,
                name = plant.dynamicData?.botanicalName,
                commonName = plant.dynamicData?.cname,
                // Images hosted on the CDN are sent as a path only
                userImageId = when {
                    plant.userImageId?.startsWith("https://cdn.images.example") == true -> {
                        Uri.parse(plant.userImageId).path
                    }
                    else -> plant.userImageId
                },
                customName = plant.customName,
                folder = plant.folder.toData()
            )
        ).asResult().map(YardItemResponse::toDomain)
    }

    /**
     * Each response item is mapped, so one Result holds either the whole list or the failure.
     */
    override suspend fun getMyYards(lang: Lang): Result<List<YardItem>> {
        return plantsRemoteManager
            .getMyYards(lang = lang.toData())
            .asResult()
            .map { it.map(YardItemResponse::toDomain) }
    }

    override suspend fun deleteMyYard(serverId: String): Result<Unit> {
        return plantsRemoteManager.deleteMyYard(serverId).asResult()
    }

    override suspend fun deleteAllMyYards(): Result<Unit> {
        return plantsRemoteManager.deleteAllMyYards().asResult()
    }

    /**
     * A null folder is still passed through toData; the call reports only success or failure, not
     * an updated item.
     */
    override suspend fun updateMyYardFolder(serverId: String, folder: PlantFolder?): Result<Unit> {
        return plantsRemoteManager.updateMyYardFolder(serverId, folder.toData()).asResult()
    }

    override suspend fun updateMyYardName(serverId: String, name: String): Result<Unit> {
        return plantsRemoteManager.updateMyYardName(serverId, name).asResult()
    }

}
