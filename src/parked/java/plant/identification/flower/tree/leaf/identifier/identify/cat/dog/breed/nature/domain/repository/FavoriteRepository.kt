/*
 * Declares storage of favorite plants. Favorites can be observed as LiveData or fetched by local
 * id, recognition id, or object and tracking id. They are added from several sources, and can be
 * renamed, removed or cleared. Each favorite links to a local user image and to reminders, and My
 * Yard lists can be pulled or deleted on their own.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import androidx.lifecycle.LiveData
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.Favorite
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FavoriteWithReminders
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo

interface FavoriteRepository {
    fun loadAllFavorites(): LiveData<DataResult<List<Favorite>>>

    fun loadFavoriteByLocalId(id: Long): LiveData<Favorite>
    fun loadFavoriteWithLocalImage(favoriteId: Long): LiveData<FavoriteWithLocalImage>
    suspend fun getFavoriteWithLocalImage(favoriteId: Long): FavoriteWithLocalImage
    suspend fun getMyYard()
    fun loadFavoriteByRecognitionId(id: Long): LiveData<Favorite>
    /**
     * The LiveData may emit null when no favorite matches both ids, unlike the other id-based
     * loaders.
     */
    fun loadFavoriteByObjectIdAndTrackingId(objectId: String, trackingId: String): LiveData<Favorite?>
    /**
     * This is a plain lookup that does not suspend, and it may return null.
     */
    fun getFavoriteByLocalId(id: Long): Favorite?

    suspend fun addFavorite(favorite: Favorite): Favorite
    suspend fun addFavorite(searchItem: SearchResponse): Favorite

    fun updateCustomName(id: Long, newName: String)

    /**
     * This overload builds the favorite from a recognition, its object info and a user image id.
     * The other overloads take a Favorite or a search result.
     */
    suspend fun addFavorite(
        recognitionId: Long,
        objectInfo: ObjectInfo,
        userImageId: Long
    ): Favorite

    fun removeFavorite(recognitionId: Long)
    fun removeFavoriteByLocalId(id: Long)

    /**
     * Unlike the other overloads, this one wraps the favorite in a DataResult, so the caller can
     * see a failure.
     */
    suspend fun addFavorite(recognitionId: Long, userImageId: Long): DataResult<Favorite>

    fun removeFavorite(searchItem: SearchResponse)
    fun loadFavoritesWithReminders(): LiveData<DataResult<List<FavoriteWithReminders>>>
    suspend fun loadFavoritesWithRemindersList(): List<FavoriteWithReminders>
    suspend fun updateUserImage(favoriteId: Long, localImageId: Long)
    suspend fun deleteAll()
    suspend fun deleteAllMyYards()
    fun pullMyYards(restartReminders: Boolean = false)
    /**
     * Takes the local id as a String, while getFavoriteWithLocalImage takes a Long favorite id.
     */
    suspend fun getFavoriteWithLocalImageByLocalId(favoriteLocalId: String): FavoriteWithLocalImage
}
