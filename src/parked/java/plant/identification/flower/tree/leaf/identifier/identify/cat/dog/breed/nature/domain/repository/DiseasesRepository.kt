/*
 * Declares loading the disease list inside a DataResult, and sending a consultation request that
 * pairs stored image ids with ConsultData.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.Disease
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultData

interface DiseasesRepository {
    suspend fun loadAll(): DataResult<List<Disease>>
    /**
     * This call does not suspend and returns nothing, so the caller gets no outcome back.
     */
    fun sendConsultationRequest(imageIds: LongArray, consultData: ConsultData)
}
