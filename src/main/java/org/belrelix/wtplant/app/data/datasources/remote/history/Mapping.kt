/*
 * Converts server history records into domain recognition contents and drops records that cannot
 * be represented. Each record's upload time becomes one TrackingTs, and its key and date are
 * shared by the identification and the diagnosis, so both halves of a Content stay linked. A
 * record is skipped when it has no results or no category. A missing health block yields
 * DiagnosingResult.Empty instead.
 */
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
    serverObjectId = id,
    dynamicData = null,
    image = image,
    ref = ref,
    ref2 = ref2
)

private fun HistoryRecognition.Health.toDomain(
    trackingTs: TrackingTs,
    serverImageId: String
) = DiagnosingResult.Info(
    trackingId = trackingTs.toKey(),
    date = trackingTs.toDate(),
    serverImageId = serverImageId,
    isHealthy = isHealthy,
    probability = probability,
    diseases = diseases?.map { it.toDomain() } ?: emptyList(),
    symptom = symptomId?.let {
        SymptomInfo(
            id = it
        )
    }
)

/**
 * The server disease carries no separate id, so its name fills both id and name.
 */
private fun HistoryRecognition.Disease.toDomain() = DiagnosingResult.Info.Disease(
    id = name,
    name = name,
    probability = probability
)

private fun HistoryRecognition.toDomain(): Recognition.Content? {
    val trackingTs = TrackingTs(milliseconds = uploadTs)
    val results = results.map { it.toDomain() }
    // Returning null makes the public list mapper drop this record. For example, of three records
    // where one has empty results and one lacks a category, only one Content remains.
    if (results.isEmpty()) return null
    val identificationResult = IdentificationResult(
        trackingId = trackingTs.toKey(),
        serverImageId = imagePre,
        date = trackingTs.toDate(),
        identifications = results
    )
    val diagnosingResult = health?.toDomain(trackingTs, imagePre) ?: DiagnosingResult.Empty
    val category = category?.toDomain() ?: return null

    return Recognition.Content(
        identification = identificationResult,
        diagnosing = diagnosingResult,
        category = category,
        isDiagnosing = isDiagnose ?: false,
        mlId = null
    )
}

fun List<HistoryRecognition>.toDomain() = mapNotNull { it.toDomain() }
