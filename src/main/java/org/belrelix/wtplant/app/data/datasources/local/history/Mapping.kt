package org.belrelix.wtplant.app.data.datasources.local.history

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.datasources.local.dynamic_data.toDomain
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.database.model.CategoryDb
import org.belrelix.wtplant.database.model.HistoryRecognitionDb
import org.belrelix.wtplant.database.model.HistoryRecognitionDbView

/**
 * identification.identifications must be non-empty, because first() throws NoSuchElementException
 * on an empty list. serverImageRaw is always written as null.
 */
internal fun Recognition.Content.toData(jsonMapper: Json) = HistoryRecognitionDb(
    trackingId = identification.trackingId,
    serverImagePre = identification.serverImageId,
    serverImageRaw = null,
    identificationResults = identification.toData(jsonMapper),
    diagnosingResults = diagnosing.toData(jsonMapper),
    category = category.toData(),
    diagnose = isDiagnosing,
    firstElementServerObjectId = identification.identifications.first().serverObjectId,
)

internal fun List<HistoryRecognitionDbView>.toDomain(jsonMapper: Json): List<Recognition.Content> {
    return this.map { it.toDomain(jsonMapper) }
}

/**
 * Rebuilds a Content from one view row. Dynamic data is filled only when the row's dynamicDataDb
 * is non-null.
 */
internal fun HistoryRecognitionDbView.toDomain(jsonMapper: Json): Recognition.Content {
    // Both converters get the same trackingId and serverImagePre, which come from the columns
    // Content.toData filled from identification.
    val identification = Converter.IdentificationJsonData.toDomain(
        jsonMapper, identificationResults, trackingId, serverImagePre
    )
    val diagnosing = Converter.DiagnosingJsonData.toDomain(
        jsonMapper, diagnosingResults, trackingId, serverImagePre
    )
    // The fifth constructor argument is passed by position as null, so that value is never
    // restored from the database.
    return Recognition.Content(
        identification = identification,
        diagnosing = diagnosing,
        category = category.toDomain(),
        isDiagnosing = diagnose,
        null,
        dynamicDataByFirstIdentification = dynamicDataDb?.toDomain(),
    )
}

/**
 * Only the identifications list goes into this JSON; trackingId and serverImageId are stored in
 * their own columns by Content.toData.
 */
private fun IdentificationResult.toData(jsonMapper: Json): String {
    return Converter.IdentificationJsonData(
        identifications = identifications.toIdentificationData(),
    ).encodeToJson(jsonMapper)
}

private fun DiagnosingResult.toData(jsonMapper: Json): String? {
    return when (this) {
        is DiagnosingResult.Info -> Converter.DiagnosingJsonData(
            isHealthy = isHealthy,
            probability = probability,
            diseases = diseases.toData(),
            symptomId = symptom?.id,
        ).encodeToJson(jsonMapper)

        DiagnosingResult.Empty -> null
    }
}

/**
 * Only serverObjectId, image, ref and ref2 are written to JSON for each result, and list order is
 * kept.
 */
private fun List<RecognitionResult>.toIdentificationData() = this
    .map {
        Converter.IdentificationJsonData.IdentificationJson(
            serverObjectId = it.serverObjectId,
            image = it.image,
            ref = it.ref,
            ref2 = it.ref2,
        )
    }

/**
 * Keeps id, name and probability for each disease, in the same order. The symptom is stored
 * separately by the caller as symptomId.
 */
private fun List<DiagnosingResult.Info.Disease>.toData(): List<Converter.DiagnosingJsonData.DiseaseJson> {
    return this.map {
        Converter.DiagnosingJsonData.DiseaseJson(
            id = it.id,
            name = it.name,
            probability = it.probability,
        )
    }
}


/**
 * getOrThrow rethrows whatever runCatching caught. A null receiver therefore raises
 * NullPointerException, and a serialization error reaches the caller unchanged. Because T is
 * reified, encodeToString can pick the serializer for the concrete type.
 */
private inline fun <reified T : Any> T?.encodeToJson(jsonMapper: Json): String {
    return runCatching {
        if (this == null) throw NullPointerException("obj is null")
        jsonMapper.encodeToString(this)
    }.getOrThrow()
}

/**
 * The when is exhaustive over the four categories, so adding a CategoryDb value without a branch
 * here stops compilation.
 */
private fun CategoryDb.toDomain(): Category {
    return when (this) {
        CategoryDb.PLANT -> Category.PLANT
        CategoryDb.MUSHROOM -> Category.MUSHROOM
        CategoryDb.STONE -> Category.STONE
        CategoryDb.INSECT -> Category.INSECT
    }
}

private fun Category.toData(): CategoryDb {
    return when (this) {
        Category.PLANT -> CategoryDb.PLANT
        Category.MUSHROOM -> CategoryDb.MUSHROOM
        Category.STONE -> CategoryDb.STONE
        Category.INSECT -> CategoryDb.INSECT
    }
}
