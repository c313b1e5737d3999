package org.belrelix.wtplant.app.data.datasources.local.favorites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.local.image.toDomain
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.app.data.datasources.model.toMyPlantWithReminders
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.database.WTPlantDatabase

class FavoritesLocalDataSource(private val database: WTPlantDatabase) : IFavoritesLocalDataSource {
    /**
     * Returns whatever Long the DAO insert yields for the converted row.
     */
    override suspend fun addFavorite(favorite: FavoritePlant): Long = database.favoriteDao().insert(favorite.toData())
    override suspend fun allFavoritesCount(): Int = database.favoriteDao().getAllCount()
    override fun allFavoritesCountFlow(): Flow<Int> = database.favoriteDao().getAllCountFlow()
    /**
     * Each emitted list is converted element by element, so an empty list stays empty.
     */
    override fun allMyPlantsWithImageAndFolderFlow(): Flow<List<MyPlantWithImageAndFolder>> {
        return database.favoriteDao().getAllWithLocalImageAndFolderFlow()
            .map { list ->
                list.map { it.toDomain() }
            }
    }

    /**
     * The return type is inferred from toMyPlantWithReminders, so it is the list type that mapper
     * produces.
     */
    override fun allMyPlantsWithRemindersFlow() = database.favoriteDao().getFavoritesWithRemindersFlow().map { list ->
        list.map { it.toMyPlantWithReminders() }
    }

    override suspend fun clearFavorites() {
        database.favoriteDao().deleteAll()
    }

    override suspend fun deleteFavorite(id: Long) {
        database.favoriteDao().deleteFavorite(id)
    }

    /**
     * A null emission stays null instead of being dropped, unlike favoriteWithLocalImageFlow, so
     * callers can react to a missing row.
     */
    override fun favoriteByLocalIdFlow(id: Long): Flow<FavoritePlant?> = database.favoriteDao().getByIdFlow(id)
        .map { db ->
            db?.toDomain()
        }

    /**
     * trackingId may be null and is passed to the DAO unchanged; how a null is matched is up to
     * the DAO query.
     */
    override fun favoriteByObjectIdAndTrackingIdFlow(objectId: String, trackingId: String?) =
        database.favoriteDao().getByObjectIdAndTrackingIdFlow(objectId, trackingId).map {
            it?.toDomain()
        }

    override suspend fun getAllFavorites(): List<FavoritePlant> {
        return database.favoriteDao().getAll()
            .map { it.toDomain() }
    }

    override suspend fun getFavoriteById(id: Long) =
        database.favoriteDao().getById(id)?.let { it.toDomain() }

    override suspend fun getFavoriteByLocalId(localId: String): FavoritePlant? {
        return database.favoriteDao().getByLocalId(localId)?.toDomain()
    }

    override suspend fun getPlantByObjectIdAndTrackingId(objectId: String, trackingId: String?): FavoritePlant? {
        return database.favoriteDao().getByObjectIdAndTrackingId(objectId, trackingId)?.toDomain()
    }

    /**
     * Uses the same objectId and trackingId key as getPlantByObjectIdAndTrackingId, but returns
     * the shape that also carries image and folder.
     */
    override suspend fun getPlantWithImageAndFolder(
        objectId: String,
        trackingId: String?
    ): MyPlantWithImageAndFolder? {
        return database.favoriteDao().getPlantByObjectIdAndTrackingId(objectId, trackingId)
            ?.toDomain()
    }

    override suspend fun getPlantWithImageAndFolderByLocalId(favoriteLocalId: String): MyPlantWithImageAndFolder? {
        return database.favoriteDao().getFavoriteWithLocalImageAndFolderByLocalId(favoriteLocalId)
            ?.toDomain()
    }

    /**
     * Goes through the DAO's mark call rather than deleteFavorite; markMyPlantToBeNotDeleted is
     * its counterpart.
     */
    override suspend fun markMyPlantToBeDeleted(id: Long) {
        database.favoriteDao().markFavoriteToBeDeleted(id)
    }

    override suspend fun markMyPlantToBeNotDeleted(id: Long) {
        database.favoriteDao().markFavoriteToBeNotDeleted(id)
    }

    override fun myPlantWithImageAndFolderUpdatesFlow(id: Long): Flow<MyPlantWithImageAndFolder?> {
        return database.favoriteDao().getFavoriteWithLocalImageAndFolderByIdFlow(id)
            .map { view ->
                view?.toDomain()
            }
    }

    /** The older screens' shape of a favourite (a plant): names from its dynamic data. */
    override fun favoriteWithLocalImageFlow(id: Long): Flow<FavoriteWithLocalImage> {
        // filterNotNull suppresses emissions while the row is absent, so this flow goes silent
        // instead of emitting null. botanicalName and cname become null when dynamicDataDb is
        // null. The category is always FilterType.PLANTS. The crop region is converted to a domain
        // value and then to a Rect.
        return database.favoriteDao().getFavoriteWithLocalImageAndFolderByIdFlow(id)
            .filterNotNull()
            .map { view ->
                FavoriteWithLocalImage(
                    view.id, view.dynamicDataDb?.botanicalName, FilterType.PLANTS, view.serverId, view.objectId,
                    view.objectImageId, view.userImageId, view.dynamicDataDb?.cname, view.customName, view.trackingId,
                    view.ref, view.ref2, view.localImageId, view.localImagePath,
                    view.localImageCropRegion?.toDomain()?.toRect(), view.favoriteLocalId
                )
            }
    }

    override fun notTrackedFavoritesByIds(objectIds: List<String>): Flow<List<FavoritePlant>> {
        return database.favoriteDao().getNotTrackedFavoritesByIds(objectIds)
            .map {
                // The inner it shadows the outer list parameter and refers to each element.
                it.map { it.toDomain() }
            }
    }

    override suspend fun removeAll(favorites: List<FavoritePlant>) {
        // Converts all items and deletes them in one DAO call.
        database.favoriteDao().delete(favorites.map { it.toData() })
    }

    override suspend fun updateCustomName(id: Long, newName: String) {
        database.favoriteDao().updateCustomName(id, newName)
    }

    override suspend fun updateFavorites(favorites: List<FavoritePlant>) {
        // Converts the whole list and passes it to a single insertOrUpdate call.
        database.favoriteDao().insertOrUpdate(favorites.map { it.toData() })
    }

    override suspend fun updateServerId(id: Long, serverId: String) {
        database.favoriteDao().updateServerId(id, serverId)
    }

    override suspend fun updateUserImage(favoriteId: Long, localImageId: Long) {
        // Only the favorite's localImageId is changed, so the image itself must already exist
        // under that id.
        database.favoriteDao().updateLocalImageId(favoriteId, localImageId)
    }

    /**
     * An overload keyed by the row id instead of objectId and trackingId; it returns null when no
     * row matches.
     */
    override suspend fun getPlantWithImageAndFolder(favoriteId: Long): MyPlantWithImageAndFolder? {
        return database.favoriteDao().getFavoriteWithLocalImageAndFolderById(favoriteId)
            ?.toDomain()
    }
}
