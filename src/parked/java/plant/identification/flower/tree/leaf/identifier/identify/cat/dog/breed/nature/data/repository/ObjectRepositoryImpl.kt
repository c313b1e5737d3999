/*
 * Resolves object info for a reference string by checking three sources in order: bundled assets,
 * the database cache, then the remote manager. A recognition id is first turned into a reference
 * through the recognition table. A successful server response is written to the cache in the
 * background, so a later lookup for the same ref is served from the database. The caller gets the
 * data converted to ObjectInfo, with Error and Loading rebuilt in the same shape.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.WTPlantDatabase

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AssetsHelper
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.toObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toObjectInfoDB
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.getTAG

class ObjectRepositoryImpl(
    internal val database: WTPlantDatabase,
    private val remoteManager: RemoteManager,
    private val assetsHelper: AssetsHelper
) : ObjectRepository {

    /**
     * ref2 wins whenever it is non-null: ref2 "b" with ref "a" looks up "b".
     */
    override suspend fun getObjectInfoByRecognitionId(recognitionId: Long): DataResult<ObjectInfo> {
        val recognitionResult = database.recognitionDao().getRecognitionResultById(recognitionId)
        val ref = recognitionResult.ref2 ?: recognitionResult.ref
        return getObjectInfoByRef(ref)
    }

    /**
     * Assets are checked before the cache, so a ref present in both always comes from assets.
     */
    override suspend fun getObjectInfoByRef(ref: String): DataResult<ObjectInfo> {
        val objectInfoAssets = assetsHelper.getObjectInfo(ref)
        if (objectInfoAssets != null) {
            Log.v(getTAG(), "object info for $ref is taken from assets")
            return DataResult.Success(objectInfoAssets)
        }
        val objectInfoCache = database.objectInfoDao().getObjectInfoByRef(ref)
        if (objectInfoCache != null) {
            Log.v(getTAG(), "object info for $ref is taken from cache")
            return DataResult.Success(objectInfoCache.toObjectInfo())
        }
        val result = remoteManager.getObjectInfo(ref)
        Log.v(getTAG(), "object info for $ref is taken from server")
        if (result is DataResult.Success) {
            // Caches the server response without delaying the caller
            GlobalScope.launch(Dispatchers.IO) {
                database.objectInfoDao().insertObjectInfo(result.data.toObjectInfoDB())
            }
        }
        // Conversion runs inside the try, so an exception thrown by toObjectInfo is logged and
        // returned as an Error holding it instead of propagating. A Loading with null data stays
        // null.
        return try {
            return when (result) {
                is DataResult.Success -> DataResult.Success(result.data.toObjectInfo())
                is DataResult.Error -> DataResult.Error(result.error)
                is DataResult.Loading -> DataResult.Loading(result.data?.toObjectInfo())
            }
        } catch (e: Exception) {
            Log.e(DataResult::class.java.simpleName, "exception in DataResult.map method", e)
            DataResult.Error(e)
        }
    }

}
