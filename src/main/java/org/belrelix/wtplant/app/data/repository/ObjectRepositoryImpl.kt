/*
 * Serves object details by pairing per-object dynamic data with type-specific object info, reading
 * local stores first and falling back to remote sources. An object-info lookup first obtains the
 * dynamic data (cache, then network), then uses its ref to look for stored object info, and
 * fetches and stores that info remotely on a miss. Both success paths return the info merged with
 * the dynamic data via copyWithDynamicData. Recognition batches refresh dynamic data either
 * straight from the recognition results or by requesting only uncached ids, grouped by type. Every
 * remote dynamic-data request carries the language currently selected in langRepository.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.datasources.local.dynamic_data.IDynamicDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.object_info.IObjectInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IGuidesPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.remote.dymanic_data.IDynamicDataRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.object_info.IObjectInfoRemoteDataSource
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import timber.log.Timber
import java.util.Calendar

class ObjectRepositoryImpl(
    private val langRepository: ILangRepository,
    private val objectInfoLocalDataSource: IObjectInfoLocalDataSource,
    private val objectInfoRemoteDataSource: IObjectInfoRemoteDataSource,
    private val dynamicDataLocalDataSource: IDynamicDataLocalDataSource,
    private val dynamicDataRemoteDataSource: IDynamicDataRemoteDataSource,
    private val guidesPrefsDataSource: IGuidesPrefsDataSource,
): IObjectRepository {

    companion object {
        private const val TAG = "ObjectRepository"
    }

    /**
     * Hands back the prefs flow as is; nothing here suspends or switches dispatcher.
     */
    override fun unlimitedGuidesFlow() = guidesPrefsDataSource.unlimitedGuidesFlow()

    /**
     * Cache-first lookup: a cached entry is returned without any check of its age or language.
     * Only on a miss is the remote source asked, and a successful result is written to the local
     * cache before being returned.
     */
    override suspend fun getDynamicData(
        serverObjectId: String,
        type: ObjectType
    ): Result<DynamicData> = withContext(Dispatchers.IO) {
        //Check cache
        val cached = dynamicDataLocalDataSource.getDynamicDataByServerObjectId(serverObjectId)
        if (cached != null) {
            return@withContext Result.success(cached)
        }
        //Request
        val language = langRepository.getSelectedLang()
        val result =
            dynamicDataRemoteDataSource.getDynamicDataByServerObjectId(serverObjectId, language, type)
        result.onSuccess {
            dynamicDataLocalDataSource.updateDynamicData(it)
        }
        //Result
        return@withContext result
    }

    /**
     * Batch variant that skips the cache: all ids go to the remote source in one request, and on
     * success the whole list is handed to the local source.
     */
    override suspend fun getDynamicData(
        serverObjectIds: List<String>,
        type: ObjectType
    ): Result<List<DynamicData>> = withContext(Dispatchers.IO) {
        val language = langRepository.getSelectedLang()
        val result = dynamicDataRemoteDataSource.getDynamicDataByServerObjectIds(
            serverObjectIds, language, type
        )
        result.onSuccess {
            dynamicDataLocalDataSource.updateDynamicData(it)
        }
        result
    }

    /**
     * Local-only read that returns null on a miss and never touches the network.
     */
    override suspend fun getDynamicDataFromCache(serverObjectId: String): DynamicData? =
        withContext(Dispatchers.IO) {
            dynamicDataLocalDataSource.getDynamicDataByServerObjectId(serverObjectId)
        }

    /**
     * The cast assumes the sources return the subtype for the type passed in; Result.map does not
     * catch a ClassCastException, so a mismatch would throw to the caller.
     */
    override suspend fun getPlantObjectInfo(serverObjectId: String): Result<PlantObjectInfo> =
        getObjectInfo(serverObjectId, ObjectType.PLANT).map { it as PlantObjectInfo }

    override suspend fun getMushroomObjectInfo(serverObjectId: String): Result<MushroomObjectInfo> =
        getObjectInfo(serverObjectId, ObjectType.MUSHROOM).map { it as MushroomObjectInfo }

    override suspend fun getStoneObjectInfo(serverObjectId: String): Result<StoneObjectInfo> =
        getObjectInfo(serverObjectId, ObjectType.STONE).map { it as StoneObjectInfo }

    override suspend fun getInsectObjectInfo(serverObjectId: String): Result<InsectObjectInfo> =
        getObjectInfo(serverObjectId, ObjectType.INSECT).map { it as InsectObjectInfo }

    /**
     * Resolves the ref remotely to a serverObjectId and type pair, then runs the normal lookup; a
     * failed resolution is returned as the same failure.
     */
    override suspend fun getObjectInfoByRef(ref: String): Result<ObjectInfo> =
        objectInfoRemoteDataSource.getObjectIdByRef(ref).fold(
            onSuccess = { (serverObjectId, type) -> getObjectInfo(serverObjectId, type) },
            onFailure = { Result.failure(it) }
        )

    private suspend fun getObjectInfo(
        serverObjectId: String,
        type: ObjectType
    ): Result<ObjectInfo> = withContext(Dispatchers.IO) {
        // Dynamic data comes first because its ref is the second key for both object-info lookups;
        // on failure the error is logged and returned, and no object info is requested.
        val dynamicData = getDynamicData(serverObjectId, type).getOrElse {
            // Timber.tag applies only to the next log call, so it is set right before Timber.e.
            Timber.tag(TAG)
            Timber.e(it, "Can't get Object Info by server object ID: id = $serverObjectId")
            return@withContext Result.failure(it)
        }
        val ref = dynamicData.ref
        //Check local
        val localResult = getLocalObjectInfo(serverObjectId, ref, type)
        // A local hit is still merged with the freshly obtained dynamic data, so stored info is
        // always returned with current dynamic fields.
        if (localResult != null) {
            return@withContext Result.success(localResult.copyWithDynamicData(dynamicData))
        }
        //Request remote
        val remoteResult = getRemoteObjectInfo(serverObjectId, ref, type)
        // The stored copy is the remote result before merging; the dynamic data is merged only
        // into the returned value.
        remoteResult.onSuccess {
            objectInfoLocalDataSource.insertObjectInfo(it)
        }
        remoteResult.map { it.copyWithDynamicData(dynamicData) }
    }

    /**
     * Picks the local getter matching the type; getObjectInfo treats a null result as "not stored
     * for this id and ref".
     */
    private suspend fun getLocalObjectInfo(
        serverObjectId: String,
        ref: String,
        objectType: ObjectType
    ) = when (objectType) {
        ObjectType.PLANT ->
            objectInfoLocalDataSource.getPlantObjectInfo(serverObjectId, ref)

        ObjectType.MUSHROOM ->
            objectInfoLocalDataSource.getMushroomObjectInfo(serverObjectId, ref)

        ObjectType.STONE ->
            objectInfoLocalDataSource.getStoneObjectInfo(serverObjectId, ref)

        ObjectType.INSECT ->
            objectInfoLocalDataSource.getInsectObjectInfo(serverObjectId, ref)
    }

    /**
     * Same dispatch against the remote source, which yields a Result instead of a nullable value.
     */
    private suspend fun getRemoteObjectInfo(
        serverObjectId: String,
        ref: String,
        objectType: ObjectType
    ) = when (objectType) {
        ObjectType.PLANT ->
            objectInfoRemoteDataSource.getPlantObjectInfo(serverObjectId, ref)

        ObjectType.MUSHROOM ->
            objectInfoRemoteDataSource.getMushroomObjectInfo(serverObjectId, ref)

        ObjectType.STONE ->
            objectInfoRemoteDataSource.getStoneObjectInfo(serverObjectId, ref)

        ObjectType.INSECT ->
            objectInfoRemoteDataSource.getInsectObjectInfo(serverObjectId, ref)
    }

    override suspend fun updateDynamicData(list: List<DynamicData>) {
        withContext(Dispatchers.IO) {
            dynamicDataLocalDataSource.updateDynamicData(list)
        }
    }

    override suspend fun updateDynamicDataFromHistoryRecognitions(
        recognitions: List<Recognition.Content>
    ): Result<Unit> = updateDynamicDataFromRecognitions(recognitions, forcibly = false)

    override suspend fun updateDynamicDataFromRecognition(
        recognition: Recognition.Content
    ) {
        updateDynamicDataFromRecognitions(listOf(recognition), forcibly = true)
    }

    /**
     * With forcibly set, dynamic data is taken from the recognition results with no network call,
     * and the result is always success. Otherwise, ids are grouped by type and only uncached ones
     * are requested.
     */
    private suspend fun updateDynamicDataFromRecognitions(
        recognitions: List<Recognition.Content>,
        forcibly: Boolean
    ): Result<Unit> {
        if (forcibly) {
            // Keyed by serverObjectId, so repeated ids collapse: if two recognitions both identify
            // "a", the later one's data wins. Identifications without dynamic data are skipped.
            val dynamicDataList = mutableMapOf<String, DynamicData>()
            recognitions.forEach {
                it.identification.identifications.forEach { result ->
                    result.dynamicData?.let { dynamicDataList[result.serverObjectId] = it }
                }
            }
            // Runs even when the map is empty, passing an empty list on.
            updateDynamicData(dynamicDataList.values.toList())
            return Result.success(Unit)
        } else {
            // Pre-filled for every ObjectType, so the ?.add below finds a list for each category
            // toObjectType can produce.
            val idByCategory = ObjectType.entries.associateWith { mutableListOf<Recognition.Content>() }
            recognitions.forEach {
                idByCategory[it.category.toObjectType()]?.add(it)
            }

            // Types run in ObjectType.entries order. The first failure returns at once, so later
            // types are not updated, while data already saved for earlier types stays.
            idByCategory.forEach { (objectType, recognitions) ->
                val ids = recognitions.flatMap { content ->
                    content.identification.identifications
                }.map { it.serverObjectId }.toSet()
                updateDynamicDataByObjectIds(
                    objectIds = ids,
                    type = objectType
                ).onFailure { return Result.failure(it) }
            }
            return Result.success(Unit)
        }
    }

    private fun Category.toObjectType() = when (this) {
        Category.PLANT -> ObjectType.PLANT
        Category.MUSHROOM -> ObjectType.MUSHROOM
        Category.STONE -> ObjectType.STONE
        Category.INSECT -> ObjectType.INSECT
    }

    /**
     * Requests only ids that have no cached entry; cached ids are not refreshed. Example: for ids
     * {a, b, c} with only a cached, the request holds b and c. Empty input, or all ids cached,
     * returns success with no network call.
     */
    override suspend fun updateDynamicDataByObjectIds(
        objectIds: Set<String>,
        type: ObjectType
    ): Result<Unit> {
        if (objectIds.isEmpty()) return Result.success(Unit)
        val objectIdList = objectIds.toList()
        // Get all saved dynamic data ids
        val existedDynamicDataIds = dynamicDataLocalDataSource
            .getExistedServerObjectIds(objectIdList)
        // subtract yields a Set, hence the toList before the remote call.
        val newIds = objectIdList subtract existedDynamicDataIds.toSet()
        if (newIds.isEmpty()) return Result.success(Unit)
        // Request dynamic data
        val language = langRepository.getSelectedLang()
        val result = dynamicDataRemoteDataSource
            .getDynamicDataByServerObjectIds(newIds.toList(), language, type)
        // Save dynamic data; a failed request is reported to the caller
        result.onSuccess {
            dynamicDataLocalDataSource.updateDynamicData(it)
        }
        // Drops the fetched list, keeping success or the original failure as Result<Unit>.
        return result.map { }
    }

    /**
     * Forwards straight to the local source, together with the ids to keep, and returns its count.
     */
    override suspend fun deleteOldDynamicData(
        loadTimeStamp: Calendar,
        exceptIds: Set<String>
    ): Int = dynamicDataLocalDataSource.deleteOldDynamicData(loadTimeStamp, exceptIds)

    override suspend fun deleteOldObjectInfo(loadTimeStamp: Calendar): Int =
        objectInfoLocalDataSource.deleteOldObjectInfo(loadTimeStamp)

    override suspend fun deleteAllDynamicData() {
        dynamicDataLocalDataSource.deleteAllDynamicData()
    }

    override suspend fun deleteAllObjectInfo() {
        objectInfoLocalDataSource.deleteAllObjectInfo()
    }
}
