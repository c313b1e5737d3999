/*
 * Manages the user's favorite plants in the local database and their copies on the server. It adds
 * favorites from several sources, renames them, moves them between folders, deletes them, and
 * watches them through Flows. Methods suffixed Local touch only the device, those suffixed Remote
 * return a Result from the server, and the unsuffixed non-suspending ones start work without
 * waiting for it. Delayed deletion hands back a work id that can later cancel it.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.MyPlantWithReminders
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.FavoritePlantWithFolder
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.plant.YardItem

/**
 * Extends the light interface, so code that only looks plants up by local id can depend on the
 * smaller type.
 */
interface IFavoriteRepository : IFavoriteRepositoryLight {
    /**
     * The addFavorite overloads take different sources: object info, server ids with an optional
     * image, an existing plant, or a tracked recognition. Each places the new favorite in the
     * given folder, or in none when it is null.
     */
    suspend fun addFavorite(objectInfo: PlantObjectInfo, folder: PlantFolder?): FavoritePlant
    /**
     * The only add that may return null instead of a FavoritePlant.
     */
    suspend fun addFavoriteFromRecognition(trackingId: String?, serverObjectId: String, ref: String, isPlantHealthy: Boolean, userImageId: String?, localUserImageId: Long?, folder: PlantFolder?): FavoritePlant?
    suspend fun addFavorite(serverObjectId: String, refCommon: String?, imageSmall: String?, folder: PlantFolder?): FavoritePlant
    suspend fun addFavorite(plant: MyPlantWithImageAndFolder, folder: PlantFolder?): FavoritePlant
    /**
     * The only addFavorite overload that takes a tracking id.
     */
    suspend fun addFavorite(trackingId: String, serverObjectId: String, serverImageId: String?, ref: String, userImageId: String?, localUserImageId: Long?, folder: PlantFolder? ): FavoritePlant
    /**
     * Links a locally stored image to the favorite by the image's local id.
     */
    suspend fun updateUserImage(favoriteId: Long, localImageId: Long)
    /**
     * Updates the database only and gives the updated plant, or null.
     */
    suspend fun updateCustomNameLocal(id: Long, newName: String): FavoritePlant?
    fun updateCustomName(id: Long, newName: String)
    /**
     * Server calls report failure through Result rather than by throwing.
     */
    suspend fun updateFolderRemote(serverId: String, folder: PlantFolder?): Result<Unit>
    suspend fun updateCustomNameRemote(serverId: String, newName: String): Result<Unit>
    suspend fun getAllFavorites(): List<FavoritePlant>
    suspend fun clearLocalFavorites()
    /**
     * Emits null while no favorite has that local id.
     */
    fun favoriteByLocalIdFlow(id: Long): Flow<FavoritePlant?>
    /**
     * A null tracking id is a valid part of the key, here and in the other lookups by object id
     * and tracking id.
     */
    fun favoriteByObjectIdAndTrackingIdFlow(objectId: String, trackingId: String? ): Flow<FavoritePlant?>
    fun myPlantWithImageAndFolderUpdatesFlow(favoriteId: Long): Flow<MyPlantWithImageAndFolder?>
    fun loadFavoriteWithLocalImageFlow(favoriteId: Long): Flow<FavoriteWithLocalImage>
    fun allMyPlantsWithRemindersFlow(): Flow<List<MyPlantWithReminders>>
    fun allFavoritesCountFlow(): Flow<Int>
    suspend fun allFavoritesCount(): Int
    fun allMyPlantsWithImageAndFolderFlow(): Flow<List<MyPlantWithImageAndFolder>>
    /**
     * Looks favorites up by a list of server object ids.
     */
    fun notTrackedFavoritesByIds(objectIds: List<String>): Flow<List<FavoritePlant>>
    suspend fun getFavoriteWithFolderById(id: Long): FavoritePlantWithFolder?
    fun removeFavoriteByLocalId(id: Long)
    suspend fun removeLocalFavorites(plants: List<FavoritePlant>)
    suspend fun updateFavoritesLocal(favorites: List<FavoritePlant>)
    suspend fun deleteFavoriteLocal(id: Long)
    /**
     * fullDataLoad chooses how much is synchronized, for favorites and reminders together.
     */
    fun syncFavoritePlantsAndReminders(fullDataLoad: Boolean)
    suspend fun updateFolder(favoriteId: Long, folder: PlantFolder?)
    suspend fun updateFavoritesFoldersLocal(favoritesWithFolders: List<FavoritePlantWithFolder>)
    suspend fun getPlantWithImageAndFolder(objectId: String, trackingId: String?): MyPlantWithImageAndFolder?
    suspend fun getPlantWithImageAndFolder(favoriteId: Long): MyPlantWithImageAndFolder?
    suspend fun getFavoriteById(id: Long): FavoritePlant?
    suspend fun getFavoriteByLocalId(localId: String): FavoritePlant?
    suspend fun getPlantByObjectIdAndTrackingId(objectId: String, trackingId: String? ): FavoritePlant?
    suspend fun getAllFavoritesWithFolders(): List<FavoritePlantWithFolder>
    /**
     * Yards exist only on the server here. Each call goes over the network and returns a Result.
     */
    suspend fun deleteYardRemote(serverId: String): Result<Unit>
    suspend fun getMyYardsRemote(): Result<List<YardItem>>
    suspend fun createMyYardRemote(plant: MyPlantWithImageAndFolder): Result<YardItem>
    suspend fun deleteAllMyYardsRemote(): Result<Unit>
    /**
     * The returned String is the id to pass to cancelDeleteMarkedFavorite before delaySeconds have
     * passed.
     */
    fun deleteMarkedFavoriteWithDelay(id: Long, delaySeconds: Long): String
    fun cancelDeleteMarkedFavorite(workId: String)
    /**
     * Sets or clears the pending-delete mark that goes with the delayed deletion above.
     */
    suspend fun markMyPlantToBeDeleted(id: Long)
    suspend fun markMyPlantToBeNotDeleted(id: Long)
}
