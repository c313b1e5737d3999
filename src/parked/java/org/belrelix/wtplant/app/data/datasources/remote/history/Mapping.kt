package org.belrelix.wtplant.app.data.datasources.remote.history

import org.belrelix.wtplant.api.response.HistoryRecognition
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.datasources.remote.toDomain

private fun HistoryRecognition.ResultItem.toDomain() = RecognitionResult(
    id = id,
    image = image,
    imageId = ref,
    aboutId = ref2
)

private fun HistoryRecognition.Health.toDomain(
    trackingTs: TrackingTs,
    serverImageId: String
) = DiagnosingResult.Info(
    trackingTs = trackingTs.toKey(),
    date = trackingTs.toDate(),
    serverImageId = serverImageId,
    isHealth = isHealthy,
    probability = probability,
    diseases = diseases?.map { it.toDomain() } ?: emptyList(),
    bestMatch = symptomId?.let {
        SymptomInfo(
            id = it
        )
    }
)

/**
 * The disease name fills both id and name.
 */
private fun HistoryRecognition.Disease.toDomain() = DiagnosingResult.Info.Disease(
    id = name,
    name = name,
    modifiedProbability = probability
)

/**
 * Returns null, dropping the entry, when no results are present or the category is missing.
 */
private fun HistoryRecognition.toDomain(): Recognition.Content? {
    val trackingTs = TrackingTs(trackingTs = uploadTs)
    val results = results.map { it.toDomain() }
    if (results.isEmpty()) return null
    val identificationResult = IdentificationResult(
        trackingTs = trackingTs.toKey(),
        imageId = imagePre,
        date = trackingTs.toDate(),
        results = results
    )
    // Without health data the diagnosis is Empty; with it, imagePre serves as the server image id.
    val diagnosingResult = health?.toDomain(trackingTs, imagePre) ?: DiagnosingResult.Empty
    val category = category?.toDomain() ?: return null

    // A null isDiagnose is read as false.
    return Recognition.Content(
        result = identificationResult,
        diagnosis = diagnosingResult,
        category = category,
        isDiagnose = isDiagnose ?: false
    )
}

/**
 * Entries that map to null are left out, so the output can be shorter than the input.
 */
fun List<HistoryRecognition>.toDomain() = mapNotNull { it.toDomain() }
