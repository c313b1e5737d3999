/*
 * Keeps a user's saved plants in the local database and links them to folders, journal records,
 * background work and the remote "my yards" API. Every public add overload builds a FavoritePlant
 * and passes it to the private addFavorite. That method gives the plant a new localId, inserts the
 * row, stores its folder, writes a journal note and schedules a remote upload, all keyed by the
 * database id the insert returns. Most reads and flows go straight to the local data sources,
 * while remote calls return a Result and some of them write server ids or cached dynamic data back
 * locally on success. Deletion is split into marking methods and scheduled deletion work, which
 * can run at once or after a delay and can be cancelled by its returned work id.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.MyPlantWithReminders
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.app.data.datasources.IPlantsWorksDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.IFavoritesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.folder.IFavoriteFoldersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.favorites.IFavoritesRemoteDataSource
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.FavoritePlantWithFolder
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.plant.YardItem
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.utils.generateUuid

/**
 * favoritesLocalDataSource is not declared as a property here; it is handed to
 * FavoriteRepositoryLightImpl, so every use of it in the methods below refers to the superclass
 * member.
 */
class FavoriteRepositoryImpl(
    private val langRepository: ILangRepository,
    private val objectRepository: IObjectRepository,
    private val journalRecordsRepository: IJournalRecordsRepository,
    favoritesLocalDataSource: IFavoritesLocalDataSource,
    private val favoriteFoldersLocalDataSource: IFavoriteFoldersLocalDataSource,
    private val favoritesRemoteDataSource: IFavoritesRemoteDataSource,
    private val plantsWorksDataSource: IPlantsWorksDataSource
) : FavoriteRepositoryLightImpl(favoritesLocalDataSource), IFavoriteRepository {

    /**
     * Schedule deletion of the marked plant without delay
     */
    private fun deleteMarkedFavoritePlant(favoriteId: Long) {
        // Runs the deletion work with zero delay and the flag set to true, unlike
        // deleteMarkedFavoriteWithDelay, which passes false with a caller-given delay.
        plantsWorksDataSource.deleteMarkedFavoritePlant(favoriteId, true, 0L)
    }
    /**
     * Add favorite in DB. Also add record to journal and dispatch worker to sync yards with API.
     */
    override suspend fun addFavorite(objectInfo: PlantObjectInfo, folder: PlantFolder?): FavoritePlant {
        // hack for v1, because ref is in different property for v1 and v2
        val ref = (objectInfo as? PlantObjectInfoV2)?.ref2
            ?: (objectInfo as? ObjectInfoV1)?.ref
        // The ref is taken from ref2 for a PlantObjectInfoV2 and from ref for an ObjectInfoV1. For
        // any other type, or when that property is null, refCommon is null. objectImageId is also
        // null when dynamicData is missing.
        return addFavorite(
            FavoritePlant(
                objectId = objectInfo.serverObjectId,
                objectImageId = objectInfo.dynamicData?.serverImageId,
                refCommon = ref,
            ),
            folder,
        )
    }
    override suspend fun addFavoriteFromRecognition(
        trackingId: String?,
        serverObjectId: String,
        ref: String,
        isPlantHealthy: Boolean,
        userImageId: String?,
        localUserImageId: Long?,
        folder: PlantFolder?,
    ): FavoritePlant? {
        // If dynamic data can't be fetched or is null, the method returns null before anything is
        // written, so no favorite row and no journal record are created.
        val dynamicData = objectRepository.getDynamicData(serverObjectId, ObjectType.PLANT).getOrNull()
            ?: return null
        val favoritePlant = addFavorite(
            FavoritePlant(
                objectId = serverObjectId,
                objectImageId = dynamicData.serverImageId,
                userImageId = userImageId,
                trackingId = trackingId,
                refCommon = ref,
                localImageId = localUserImageId
            ),
            folder
        )
        // A local image id takes priority: when both localUserImageId and userImageId are set, the
        // diagnose record points at the local image and userImageId is not recorded in it.
        val recordType = if (localUserImageId != null) {
            JournalRecordType.Diagnose.Local(localUserImageId, isPlantHealthy)
        } else {
            JournalRecordType.Diagnose.Remote(userImageId, isPlantHealthy)
        }
        // add diagnose record to journal
        journalRecordsRepository.addRecord(
            recordType,
            favoritePlant.id,
            favoritePlant.localId,
        )
        // The plant ends up with two journal records: the NoteAddedToPlants note written inside
        // the private addFavorite, then this diagnose record. Both use the database id returned by
        // the insert.
        return favoritePlant
    }
    /**
     * Add favorite in DB. Also add record to journal and dispatch worker to sync yards with API.
     */
    override suspend fun addFavorite(
        serverObjectId: String,
        refCommon: String?,
        imageSmall: String?,
        folder: PlantFolder?,
    ): FavoritePlant {
        // imageSmall is stored as objectImageId, and the trackingId and user image fields stay at
        // their FavoritePlant defaults.
        return addFavorite(FavoritePlant(
            objectId = serverObjectId,
            objectImageId = imageSmall,
            refCommon = refCommon,
        ), folder)
    }
    /**
     * Add favorite in DB. Also add record to journal and dispatch worker to sync yards with API.
     */
    override suspend fun addFavorite(plant: MyPlantWithImageAndFolder, folder: PlantFolder?): FavoritePlant {
        // Copies only object, image, ref and tracking fields, not the source plant's id or
        // localId, so the result is a new row with a fresh localId rather than an update of the
        // existing one.
        return addFavorite(plant.run {
            FavoritePlant(
                objectId = objectId,
                objectImageId = objectImageId,
                userImageId = userImageId,
                localImageId = localImageId,
                refCommon = ref,
                trackingId = trackingId,
            )
        }, folder)
    }
    /**
     * Unlike addFavoriteFromRecognition, this variant takes serverImageId from the caller, does no
     * dynamic-data lookup and adds no diagnose record.
     */
    override suspend fun addFavorite(
        trackingId: String,
        serverObjectId: String,
        serverImageId: String?,
        ref: String,
        userImageId: String?,
        localUserImageId: Long?,
        folder: PlantFolder?
    ): FavoritePlant {
        return addFavorite(
            FavoritePlant(
            objectId = serverObjectId,
            objectImageId = serverImageId,
            userImageId = userImageId,
            trackingId = trackingId,
            refCommon = ref,
            localImageId = localUserImageId
        ), folder)
    }
    private suspend fun addFavorite(favorite: FavoritePlant, folder: PlantFolder?): FavoritePlant {
        // The localId is generated before the insert so that the stored row, the journal record
        // and the returned object all carry the same value.
        val localId = generateUuid()
        val withNewId = favorite.copy(localId = localId)
        // The database id returned here is the key for the folder data, the journal record and the
        // upload work, so those steps must come after the insert.
        val id = favoritesLocalDataSource.addFavorite(withNewId)
        // folder may be null; it is passed on unchanged to the folder data source.
        favoriteFoldersLocalDataSource.addFolderData(id, folder)
        // add note
        journalRecordsRepository.addRecord(JournalRecordType.NoteAddedToPlants, id, localId)
        // dispatch worker to upload yards data to API
        plantsWorksDataSource.addFavoritePlantRemote(id)
        // The returned copy carries both the generated localId and the database id; the input
        // favorite's own id is ignored.
        return withNewId.copy(id = id)
    }
    override suspend fun updateUserImage(favoriteId: Long, localImageId: Long) {
        favoritesLocalDataSource.updateUserImage(favoriteId, localImageId)
    }
    /**
     * Writes the new name locally and then reads the row back, so the result is null when no
     * favorite has this id.
     */
    override suspend fun updateCustomNameLocal(id: Long, newName: String): FavoritePlant? {
        favoritesLocalDataSource.updateCustomName(id, newName)
        return getFavoriteById(id)
    }
    /**
     * Does not write the local database itself; it only hands the rename to the background work
     * source, unlike updateCustomNameLocal.
     */
    override fun updateCustomName(id: Long, newName: String) {
        plantsWorksDataSource.updatePlantCustomName(id, newName)
    }
    /**
     * serverId is the remote yard id, not the local database id used by the local update methods.
     */
    override suspend fun updateFolderRemote(serverId: String, folder: PlantFolder?): Result<Unit> {
        return favoritesRemoteDataSource.updateMyYardFolder(serverId, folder)
    }
    override suspend fun updateCustomNameRemote(serverId: String, newName: String): Result<Unit> {
        return favoritesRemoteDataSource.updateMyYardName(serverId, newName)
    }
    // Favorites
    override suspend fun getAllFavorites(): List<FavoritePlant> {
        return favoritesLocalDataSource.getAllFavorites()
    }
    override suspend fun clearLocalFavorites() {
        favoritesLocalDataSource.clearFavorites()
    }

    override fun favoriteByLocalIdFlow(id: Long): Flow<FavoritePlant?> {
        return favoritesLocalDataSource.favoriteByLocalIdFlow(id)
    }

    override fun favoriteByObjectIdAndTrackingIdFlow(
        objectId: String,
        trackingId: String?
    ): Flow<FavoritePlant?> {
        return favoritesLocalDataSource.favoriteByObjectIdAndTrackingIdFlow(objectId, trackingId)
    }

    override fun myPlantWithImageAndFolderUpdatesFlow(favoriteId: Long): Flow<MyPlantWithImageAndFolder?> {
        return favoritesLocalDataSource.myPlantWithImageAndFolderUpdatesFlow(favoriteId)
    }

    override fun loadFavoriteWithLocalImageFlow(favoriteId: Long): Flow<FavoriteWithLocalImage> {
        return favoritesLocalDataSource.favoriteWithLocalImageFlow(favoriteId)
    }

    override fun allMyPlantsWithRemindersFlow(): Flow<List<MyPlantWithReminders>> {
        return favoritesLocalDataSource.allMyPlantsWithRemindersFlow()
    }
    override fun allFavoritesCountFlow(): Flow<Int> {
        return favoritesLocalDataSource.allFavoritesCountFlow()
    }
    override suspend fun allFavoritesCount(): Int {
        return favoritesLocalDataSource.allFavoritesCount()
    }

    override fun allMyPlantsWithImageAndFolderFlow(): Flow<List<MyPlantWithImageAndFolder>> {
        return favoritesLocalDataSource.allMyPlantsWithImageAndFolderFlow()
    }
    /**
     * Emit only favorites, that are not in [objectIds] list.
     */
    override fun notTrackedFavoritesByIds(objectIds: List<String>): Flow<List<FavoritePlant>> {
        return favoritesLocalDataSource.notTrackedFavoritesByIds(objectIds)
    }
    // Favorites and folders
    override suspend fun getFavoriteWithFolderById(id: Long): FavoritePlantWithFolder? {
        // Returns null only when the favorite is missing; a favorite without folder data is
        // returned with a null folder.
        val favorite = getFavoriteById(id) ?: return null
        val folder = favoriteFoldersLocalDataSource.getFolderData(id)
        return FavoritePlantWithFolder(favorite, folder)
    }
    /**
     * Deletes at once through the zero-delay helper rather than after a delay.
     */
    override fun removeFavoriteByLocalId(id: Long) =
        deleteMarkedFavoritePlant(id)
    override suspend fun removeLocalFavorites(plants: List<FavoritePlant>) =
        favoritesLocalDataSource.removeAll(plants)
    override suspend fun updateFavoritesLocal(favorites: List<FavoritePlant>) {
        favoritesLocalDataSource.updateFavorites(favorites)
    }
    override suspend fun deleteFavoriteLocal(id: Long) {
        favoritesLocalDataSource.deleteFavorite(id)
    }
    override fun syncFavoritePlantsAndReminders(fullDataLoad: Boolean) {
        plantsWorksDataSource.syncFavoritePlantsAndReminders(fullDataLoad)
    }
    /**
     * The local folder row is updated first, then background work is scheduled to push the same
     * folder change.
     */
    override suspend fun updateFolder(favoriteId: Long, folder: PlantFolder?) {
        favoriteFoldersLocalDataSource.updateFolderData(favoriteId, folder)
        plantsWorksDataSource.updatePlantFolder(favoriteId, folder)
    }
    override suspend fun updateFavoritesFoldersLocal(favoritesWithFolders: List<FavoritePlantWithFolder>) {
        // Keys are favorite database ids; if two entries share an id, associate keeps the last
        // one. For example, (5 to A) followed by (5 to B) stores only folder B.
        val map = favoritesWithFolders.associate {
            it.favorite.id to it.folder
        }
        favoriteFoldersLocalDataSource.updateFoldersData(map)
    }
    override suspend fun getPlantWithImageAndFolder(objectId: String, trackingId: String?): MyPlantWithImageAndFolder? {
        return favoritesLocalDataSource.getPlantWithImageAndFolder(objectId, trackingId)
    }
    override suspend fun getPlantWithImageAndFolder(favoriteId: Long): MyPlantWithImageAndFolder? {
        return favoritesLocalDataSource.getPlantWithImageAndFolder(favoriteId)
    }
    override suspend fun getFavoriteById(id: Long): FavoritePlant? {
        return favoritesLocalDataSource.getFavoriteById(id)
    }
    override suspend fun getFavoriteByLocalId(localId: String): FavoritePlant? {
        return favoritesLocalDataSource.getFavoriteByLocalId(localId)
    }
    override suspend fun getPlantByObjectIdAndTrackingId(
        objectId: String,
        trackingId: String?
    ): FavoritePlant? {
        return favoritesLocalDataSource.getPlantByObjectIdAndTrackingId(objectId, trackingId)
    }
    override suspend fun getAllFavoritesWithFolders(): List<FavoritePlantWithFolder> {
        // Favorites and folders are read in two separate calls. Any favorite with no entry in the
        // folder map gets a null folder.
        val favorites = favoritesLocalDataSource.getAllFavorites()
        val folders = favoriteFoldersLocalDataSource.getAllFolders()
        return favorites.map { favorite ->
            val folder = folders[favorite.id]
            FavoritePlantWithFolder(favorite, folder)
        }
    }
    // My Yards
    override suspend fun deleteYardRemote(serverId: String): Result<Unit> {
        return favoritesRemoteDataSource.deleteMyYard(serverId)
    }
    override suspend fun getMyYardsRemote(): Result<List<YardItem>> {
        // The selected language is sent with the request, so the returned yard data is tied to it.
        val lang = langRepository.getSelectedLang()
        val result = favoritesRemoteDataSource.getMyYards(lang)
        // cache dynamic data
        result.onSuccess { yards ->
            val dynamicData = yards.mapNotNull { it.dynamicData }
            objectRepository.updateDynamicData(dynamicData)
        }
        return result
    }
    override suspend fun createMyYardRemote(plant: MyPlantWithImageAndFolder): Result<YardItem> {
        val result = favoritesRemoteDataSource.createMyYard(plant)
        // onSuccess returns the same Result. On success the server-side yard id is stored on the
        // local row identified by plant.id, linking it for later remote updates and deletes.
        return result.onSuccess { item ->
            // save serverId in db
            favoritesLocalDataSource.updateServerId(plant.id, item.id)
        }
    }
    override suspend fun deleteAllMyYardsRemote(): Result<Unit> {
        return favoritesRemoteDataSource.deleteAllMyYards()
    }
    /**
     * The returned work id is what cancelDeleteMarkedFavorite needs to stop this deletion before
     * the delay ends.
     */
    override fun deleteMarkedFavoriteWithDelay(id: Long, delaySeconds: Long): String {
        return plantsWorksDataSource.deleteMarkedFavoritePlant(id, false, delaySeconds)
    }
    override fun cancelDeleteMarkedFavorite(workId: String) {
        plantsWorksDataSource.cancelWork(workId)
    }
    /**
     * Only flags the row locally; no deletion work is scheduled by this call.
     */
    override suspend fun markMyPlantToBeDeleted(id: Long) {
        favoritesLocalDataSource.markMyPlantToBeDeleted(id)
    }
    override suspend fun markMyPlantToBeNotDeleted(id: Long) {
        favoritesLocalDataSource.markMyPlantToBeNotDeleted(id)
    }
}
