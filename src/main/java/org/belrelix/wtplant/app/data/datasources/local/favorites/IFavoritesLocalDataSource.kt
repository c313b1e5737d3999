/*
 * Declares the contract for local storage of favorite plants, keyed either by a Long row id, a
 * String localId, or an objectId with an optional trackingId. It offers one-shot suspend reads and
 * writes alongside Flow variants for observing changes, plus joined views that add image, folder
 * or reminder data.
 */
package org.belrelix.wtplant.app.data.datasources.local.favorites

import org.belrelix.wtplant.app.data.datasources.model.MyPlantWithReminders
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder

interface IFavoritesLocalDataSource {

    /**
     * A null trackingId is part of the lookup key, and the nullable element type lets the flow
     * report that no favorite matches.
     */
    fun favoriteByObjectIdAndTrackingIdFlow(
        objectId: String,
        trackingId: String?
    ): Flow<FavoritePlant?>

    suspend fun getPlantByObjectIdAndTrackingId(objectId: String, trackingId: String?): FavoritePlant?

    suspend fun getAllFavorites(): List<FavoritePlant>

    suspend fun deleteFavorite(id: Long)

    suspend fun removeAll(favorites: List<FavoritePlant>)

    /**
     * Keyed by the Long row id, whereas getFavoriteByLocalId below takes the separate String
     * localId.
     */
    fun favoriteByLocalIdFlow(id: Long): Flow<FavoritePlant?>

    suspend fun getFavoriteById(id: Long): FavoritePlant?

    suspend fun getFavoriteByLocalId(localId: String): FavoritePlant?

    suspend fun updateFavorites(favorites: List<FavoritePlant>)

    suspend fun clearFavorites()

    /**
     * Pairs the local Long id with a String server identifier.
     */
    suspend fun updateServerId(id: Long, serverId: String)

    /**
     * Returns a Long that the declaration does not name.
     */
    suspend fun addFavorite(favorite: FavoritePlant): Long

    suspend fun allFavoritesCount(): Int

    /**
     * Unlike the other lookups, it takes a list of objectIds and emits a list rather than a single
     * nullable match.
     */
    fun notTrackedFavoritesByIds(objectIds: List<String>): Flow<List<FavoritePlant>>

    fun allFavoritesCountFlow(): Flow<Int>

    fun allMyPlantsWithImageAndFolderFlow(): Flow<List<MyPlantWithImageAndFolder>>

    fun allMyPlantsWithRemindersFlow(): Flow<List<MyPlantWithReminders>>

    suspend fun getPlantWithImageAndFolder(
        objectId: String,
        trackingId: String?
    ): MyPlantWithImageAndFolder?

    suspend fun getPlantWithImageAndFolder(favoriteId: Long): MyPlantWithImageAndFolder?

    fun myPlantWithImageAndFolderUpdatesFlow(id: Long): Flow<MyPlantWithImageAndFolder?>
    /**
     * Its element type is non-null, unlike the neighbouring single-row flows.
     */
    fun favoriteWithLocalImageFlow(id: Long): Flow<FavoriteWithLocalImage>

    suspend fun getPlantWithImageAndFolderByLocalId(favoriteLocalId: String): MyPlantWithImageAndFolder?

    suspend fun updateCustomName(id: Long, newName: String)

    suspend fun updateUserImage(favoriteId: Long, localImageId: Long)

    /**
     * This and the next method set or clear a deletion mark by id, separately from deleteFavorite,
     * which takes the same id type.
     */
    suspend fun markMyPlantToBeDeleted(id: Long)

    suspend fun markMyPlantToBeNotDeleted(id: Long)

}
