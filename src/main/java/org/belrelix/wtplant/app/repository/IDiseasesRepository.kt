/*
 * Loads disease info for a language, keeps it in a StateFlow, looks diseases up by one or several
 * ids, and sends consultation requests with image ids.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.Diseases
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.consult.ConsultData

interface IDiseasesRepository {

    val diseasesState: StateFlow<List<DiseaseInfo>>

    /**
     * Returns the loaded diseases, which diseasesState then also holds.
     */
    suspend fun loadAllByLang(lang: Lang): Result<Diseases>

    /**
     * Looking up one id yields a nullable result, while looking up several yields a list.
     */
    suspend fun getDiseaseById(id: String): DiseaseInfo?

    suspend fun getDiseaseByIds(ids: List<String>): List<DiseaseInfo>

    /**
     * Returns Unit, so callers get no outcome value from it.
     */
    suspend fun sendConsultationRequest(
        imageIds: LongArray,
        consultData: ConsultData
    )
}
