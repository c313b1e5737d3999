/*
 * Declares two ObjectInfo lookups, one by recognition id and one by a String reference. Both
 * suspend and wrap their result in a DataResult.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import org.belrelix.wtplant.api.model.DataResult
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo

interface ObjectRepository {
    suspend fun getObjectInfoByRecognitionId(recognitionId: Long): DataResult<ObjectInfo>
    suspend fun getObjectInfoByRef(ref: String): DataResult<ObjectInfo>
}
