/*
 * Holds an in-memory copy of the disease catalogue for one language and queues consultation
 * requests. loadAllByLang reads the diseases for a language, sorts them by title, replaces the id
 * map and publishes the list through diseasesState. getDiseaseById and getDiseaseByIds only read
 * that map, so before the first load they return null or an empty list. A consultation is first
 * stored locally, and its new id is then handed to WorkManager.
 */
package org.belrelix.wtplant.app.data.repository

import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.datasources.local.consultation.INewConsultationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.diseases.IDiseasesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.Diseases
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.consult.ConsultData
import org.belrelix.wtplant.app.data.model.consult.NewConsultation
import org.belrelix.wtplant.app.data.workers.SendNewConsultationWorker
import org.belrelix.wtplant.app.repository.IDiseasesRepository

internal class DiseasesRepositoryImpl(
    private val diseasesLocalDataSource: IDiseasesLocalDataSource,
    private val newConsultationLocalDataSource: INewConsultationLocalDataSource,
    private val workManager: WorkManager
) : IDiseasesRepository {

    /**
     * Keyed by disease id. If two diseases share an id, the later one in the sorted list
     * overwrites the earlier one.
     */
    private val cacheMapDiseases = hashMapOf<String, DiseaseInfo>()
    private val _diseasesState = MutableStateFlow<List<DiseaseInfo>>(emptyList())
    override val diseasesState: StateFlow<List<DiseaseInfo>> = _diseasesState.asStateFlow()

    private suspend fun updateCache(diseases: List<DiseaseInfo>) {
        // Clearing first makes a load for another language fully replace the previous entries
        // instead of merging with them.
        cacheMapDiseases.clear()
        cacheMapDiseases.putAll(diseases.map { it.id to it })
        _diseasesState.emit(diseases)
    }

    override suspend fun getDiseaseById(id: String): DiseaseInfo? {
        return cacheMapDiseases[id]
    }

    /**
     * Unknown ids are dropped and repeated ids yield one entry. The result follows the hash map's
     * order, not the order of ids, so for ids [b, a] the result may come back as [a, b].
     */
    override suspend fun getDiseaseByIds(ids: List<String>): List<DiseaseInfo> =
        cacheMapDiseases.filter { ids.contains(it.key) }.values.toList()

    override suspend fun loadAllByLang(lang: Lang): Result<Diseases> {
        val diseases = diseasesLocalDataSource.getDiseasesInfo(lang)
            .sortedBy { it.title }
        updateCache(diseases)
        // Always reports success, because an exception thrown by the data source propagates
        // instead of being wrapped in the Result.
        return Result.success(Diseases(diseases))
    }

    override suspend fun sendConsultationRequest(imageIds: LongArray, consultData: ConsultData) {
        // The local insert must finish before enqueueing, since the work request carries only the
        // id returned by that insert.
        withContext(Dispatchers.IO) {
            val newConsultationId = newConsultationLocalDataSource.addNewConsultation(
                NewConsultation(data = consultData, imagesIds = imageIds.toList())
            )
            workManager.enqueue(SendNewConsultationWorker.createWorkRequest(newConsultationId))
        }
    }
}
