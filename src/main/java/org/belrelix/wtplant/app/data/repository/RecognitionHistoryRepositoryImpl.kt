/*
 * Builds recognition history results by combining a local store, a remote history source and
 * caches of object dynamic data, diseases and symptoms. Reads start from the local data source,
 * either as one-off lookups or as flows. Each Recognition.Content then passes through
 * filterDiagnoseResult and updateDiagnoseResult, which overlay cached disease and symptom details,
 * and each identification takes its dynamic data from the object cache. Writes (updateHistory,
 * insertRecognition) update objectRepository's dynamic data before touching the local store.
 * Auto-diagnose access is a separate local source holding a counter and a shown flag for each
 * tracking ts.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.local.history.IAutoDiagnoseAccessLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.history.IRecognitionHistoryLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.datasources.remote.history.IRecognitionHistoryRemoteDataSource
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.repository.ISymptomsRepository

class RecognitionHistoryRepositoryImpl(
    private val recognitionHistoryRemoteDataSource: IRecognitionHistoryRemoteDataSource,
    private val recognitionHistoryLocalDataSource: IRecognitionHistoryLocalDataSource,
    private val autoDiagnoseAccessLocalDataSource: IAutoDiagnoseAccessLocalDataSource,
    internal val objectRepository: IObjectRepository,
    private val diseasesRepository: IDiseasesRepository,
    private val symptomsRepository: ISymptomsRepository,
) : IRecognitionHistoryRepository {

    /**
     * True while the stored diagnosing count is below MAX_AUTO_DIAGNOSTICS: with the limit of 1, a
     * count of 0 gives true and a count of 1 or more gives false.
     */
    override suspend fun hasFreeAutoDiagnose(): Boolean {
        return autoDiagnoseAccessLocalDataSource.diagnosingCount() < MAX_AUTO_DIAGNOSTICS
    }

    override suspend fun isAutoDiagnoseShowed(trackingTs: TrackingTs): Boolean {
        return autoDiagnoseAccessLocalDataSource.isAutoDiagnoseShowed(trackingTs)
    }

    override suspend fun autoDiagnoseShowed(trackingTs: TrackingTs) {
        // Always stores true; nothing in this class sets the flag back to false.
        autoDiagnoseAccessLocalDataSource.autoDiagnoseShowed(trackingTs, true)
    }

    /**
     * Only local recognitions are cleared; the auto-diagnose counter and shown flags are kept.
     */
    override suspend fun clearHistory() {
        recognitionHistoryLocalDataSource.clearRecognitions()
    }

    /**
     * Passes the stored identification through without dynamic data or diagnosis enrichment,
     * unlike getRecognitionByTrackingTsUpdates, and emits null when the local flow does.
     */
    override fun getIdentificationByTrackingTsUpdates(trackingTs: TrackingTs): Flow<IdentificationResult?> =
        recognitionHistoryLocalDataSource.getRecognitionByTrackingTsUpdates(trackingTs)
            .map { recognition -> recognition?.identification }

    /**
     * first throws NoSuchElementException when no identification has serverId, and the result
     * keeps the stored dynamic data rather than the cached one.
     */
    override suspend fun getIdentificationByTrackingTs(trackingTs: TrackingTs, serverId: String): RecognitionResult {
        return recognitionHistoryLocalDataSource.getRecognitionByTrackingTs(trackingTs)
            .identification
            .identifications
            .first { it.serverObjectId == serverId }
    }

    override suspend fun getObjectInfoByRecognitionId(recognitionId: Long): Result<ObjectInfo> {
        // A missing recognition or one without identifications gives a failed Result.
        val recognition = runCatching {
            // The recognition id is wrapped as a TrackingTs, so it must match the tracking ts the
            // recognition was stored under; any lookup exception becomes the failed Result.
            recognitionHistoryLocalDataSource.getRecognitionByTrackingTs(TrackingTs(recognitionId))
        }.getOrElse { return Result.failure(it) }
        // Only the first identification is used, e.g. with results A and B the object info is
        // loaded for A.
        val serverObjectId = recognition.identification.identifications.firstOrNull()?.serverObjectId
            ?: return Result.failure(IllegalStateException("No identification in recognition $recognitionId"))
        // The when is exhaustive over the four categories, so adding a Category value requires a
        // branch here.
        return when (recognition.category) {
            Category.PLANT -> objectRepository.getPlantObjectInfo(serverObjectId)
            Category.MUSHROOM -> objectRepository.getMushroomObjectInfo(serverObjectId)
            Category.STONE -> objectRepository.getStoneObjectInfo(serverObjectId)
            Category.INSECT -> objectRepository.getInsectObjectInfo(serverObjectId)
        }
    }

    override fun getRecognitionByTrackingTsUpdates(trackingTs: TrackingTs): Flow<Recognition.Content?> =
        recognitionHistoryLocalDataSource.getRecognitionByTrackingTsUpdates(trackingTs)
            .map { recognition -> recognition?.let { updateRecognitionContent(it) } }

    /**
     * Emits null both when no recognition exists and when it is not a diagnosing recognition
     * holding Info.
     */
    override fun getDiagnosingByTrackingTsUpdates(trackingTs: TrackingTs): Flow<DiagnosingResult.Info?> =
        recognitionHistoryLocalDataSource.getRecognitionByTrackingTsUpdates(trackingTs)
            .map { recognition ->
                recognition?.let { filterDiagnoseResult(it) }?.let { updateDiagnoseResult(it) }
            }

    private fun getHistoryUpdates() = recognitionHistoryLocalDataSource.getRecognitionsUpdates()

    /**
     * Every emitted list is fully re-enriched, with one dynamic data cache lookup per
     * identification of every recognition.
     */
    override val historyIdentificationUpdates: Flow<List<Recognition.Content>>
        get() = getHistoryUpdates()
            .map { recognitions -> recognitions.map { updateRecognitionContent(it) } }

    /**
     * Recognitions that are not diagnoses with Info are dropped, so this list can be shorter than
     * the stored history.
     */
    override val historyDiagnosingUpdates: Flow<List<DiagnosingResult.Info>>
        get() = getHistoryUpdates()
            .map { recognitions ->
                recognitions.mapNotNull { recognition ->
                    filterDiagnoseResult(recognition)?.let { updateDiagnoseResult(it) }
                }
            }

    override suspend fun getRecognitionsHistoryServerObjectIds(): List<String> {
        return recognitionHistoryLocalDataSource.getRecognitionsHistoryServerObjectIds()
    }

    override suspend fun updateHistory(): Result<Unit> {
        // A remote failure returns at once, leaving both the dynamic data and the local history
        // untouched.
        val recognitions = recognitionHistoryRemoteDataSource.getHistoryRecognitions().getOrElse {
            return Result.failure(it)
        }
        // Local history is rewritten only when the dynamic data was updated
        objectRepository.updateDynamicDataFromHistoryRecognitions(recognitions).onSuccess {
            recognitionHistoryLocalDataSource.rewriteRecognitions(recognitions)
        }
        // Success is returned even when the dynamic data update fails and the rewrite is skipped,
        // so callers never see that failure.
        return Result.success(Unit)
    }

    override suspend fun insertRecognition(recognition: Recognition.Content) {
        // Dynamic data is written before the insert, so enrichment triggered by the resulting flow
        // emissions can read it from the cache.
        objectRepository.updateDynamicDataFromRecognition(recognition)
        recognitionHistoryLocalDataSource.insertRecognition(recognition)
    }

    /**
     * Diagnosis enrichment is applied only when filterDiagnoseResult yields Info. Then every
     * identification's dynamicData is replaced by whatever the cache returns for its
     * serverObjectId.
     */
    internal suspend fun updateRecognitionContent(recognition: Recognition.Content): Recognition.Content {
        val diagnosingResult = filterDiagnoseResult(recognition)
        val updated = if (diagnosingResult != null) {
            recognition.copy(
                diagnosing = updateDiagnoseResult(diagnosingResult)
            )
        } else {
            recognition
        }
        return updated.copy(
            identification = updated.identification.copy(
                identifications = updated.identification.identifications.map { result ->
                    val dynamicData = objectRepository.getDynamicDataFromCache(result.serverObjectId)
                    result.copy(
                        dynamicData = dynamicData
                    )
                }
            )
        )
    }

    internal fun filterDiagnoseResult(recognition: Recognition.Content): DiagnosingResult.Info? {
        val diagnoseResult = recognition.diagnosing
        // Returns null for a non-diagnosing recognition even if it carries Info, and for a
        // diagnosing one whose result is another DiagnosingResult subtype.
        if (!recognition.isDiagnosing || diagnoseResult !is DiagnosingResult.Info) return null
        return diagnoseResult
    }

    internal suspend fun updateDiagnoseResult(diagnoseResult: DiagnosingResult.Info): DiagnosingResult.Info {
        // Diseases get cache overlays and are sorted, while a null symptom stays null.
        val diseases = prepareInfo(diagnoseResult.diseases)
        val symptom = diagnoseResult.symptom?.let {
            prepareInfo(it)
        }
        return diagnoseResult.copy(
            diseases = diseases,
            symptom = symptom
        )
    }

    private suspend fun prepareInfo(symptomInfo: SymptomInfo): SymptomInfo {
        val cacheSymptom = symptomsRepository.getSymptomById(symptomInfo.id)
        // A cached symptom takes precedence over the stored one.
        val symptom = cacheSymptom ?: symptomInfo
        val details = symptom.details
            ?: return symptomInfo
        // Diseases missing from the diseases cache are dropped, e.g. three linked diseases with
        // one uncached leave two.
        val diseases = details.diseases
            .mapNotNull { symptomDisease ->
                val disease = diseasesRepository.getDiseaseById(symptomDisease.id)
                    ?: return@mapNotNull null
                symptomDisease.copy(
                    name = disease.title,
                    imageId = disease.imageId,
                    symptoms = disease.symptoms
                )
            }
        return symptom.copy(
            details = details.copy(
                diseases = diseases
            )
        )
    }

    private suspend fun prepareInfo(diseases: List<DiagnosingResult.Info.Disease>): List<DiagnosingResult.Info.Disease> {
        // Unlike the symptom path, diseases missing from the cache are kept as stored.
        return diseases.map { disease ->
            val cacheDisease = diseasesRepository.getDiseaseById(disease.id)
            if (cacheDisease != null) {
                disease.copy(
                    name = cacheDisease.title,
                    symptoms = cacheDisease.symptoms,
                    image = cacheDisease.imageUrl
                )
            } else {
                disease
            }
        }
            .sortedByDescending { it.probability }
    }

    companion object {
        /**
         * Number of auto-diagnoses allowed before hasFreeAutoDiagnose returns false.
         */
        private const val MAX_AUTO_DIAGNOSTICS = 1
    }
}
