package org.belrelix.wtplant.app.data.datasources.remote.recognition

import org.belrelix.wtplant.api.model.CategoryData
import org.belrelix.wtplant.api.response.ObjectTypeData
import org.belrelix.wtplant.api.response.RecognitionPlantResultResponse
import org.belrelix.wtplant.api.response.RecognitionResultResponse
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.datasources.remote.toDomain
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.MlId

fun RecognitionPlantResultResponse.toDomain(
    trackingTs: TrackingTs,
    isDiagnosing: Boolean
): Recognition {
    val imageId = serverImageId
    val wiki = wiki
    val category = category.toDomain()
    // Gives NoContent when the type isn't PLANT, the wiki is null or empty, or the category maps
    // to null. For example, a PLANT response with an empty wiki gives NoContent even when it has
    // an image id.
    return if (type != ObjectTypeData.PLANT || wiki.isNullOrEmpty() || category == null) {
        Recognition.NoContent
    } else {
        // Reached only when the content is usable, so a missing image id throws
        // IllegalStateException instead of quietly returning NoContent.
        if (imageId == null) error("No server image found")
        // A missing health block becomes DiagnosingResult.Empty. The isDiagnosing flag is passed
        // through unchanged.
        Recognition.Content(
            wiki.toPlantDomain(trackingTs, imageId),
            health?.toDomain(trackingTs, imageId) ?: DiagnosingResult.Empty,
            category,
            isDiagnosing,
            mlId.toMlId(),
        )
    }
}

/**
 * Makes the same checks as the plant version, but the caller passes in the expected type. Content
 * built here always has an empty diagnosis, a false diagnosing flag and a null ML id.
 */
fun RecognitionResultResponse.toDomain(objectType: ObjectTypeData, trackingTs: TrackingTs): Recognition {
    val imageId = serverImageId
    val wiki = wiki
    val category = category.toDomain()
    return if (type != objectType || wiki.isNullOrEmpty() || category == null) {
        Recognition.NoContent
    } else {
        if (imageId == null) error("No server image found")
        Recognition.Content(wiki.toDomain(trackingTs, imageId), DiagnosingResult.Empty, category, false, null)
    }
}

/**
 * An unavailable location becomes a pair of nulls, so callers always receive nullable latitude and
 * longitude.
 */
fun Location.toData(): Pair<Double?, Double?> = when (this) {
    is Location.Available -> Pair(lat, lon)
    Location.NotAvailable -> Pair(null, null)
}

/**
 * This when is exhaustive, so adding a Category constant needs a new branch here.
 */
fun Category.toData() = when (this) {
    Category.PLANT -> CategoryData.PLANT
    Category.MUSHROOM -> CategoryData.MUSHROOM
    Category.STONE -> CategoryData.STONE
    Category.INSECT -> CategoryData.INSECT
}

/**
 * dateStamp supplies both the tracking key and the date, so every identification in one response
 * shares them.
 */
private fun List<RecognitionResultResponse.RecognitionResultItem>.toDomain(
    dateStamp: TrackingTs,
    imageId: String
): IdentificationResult {
    return IdentificationResult(
        trackingId = dateStamp.toKey(),
        serverImageId = imageId,
        date = dateStamp.toDate(),
        identifications = map { it.toDomain() }
    )
}

private fun List<RecognitionPlantResultResponse.RecognitionResultItem>.toPlantDomain(
    dateStamp: TrackingTs,
    imageId: String
): IdentificationResult {
    return IdentificationResult(
        trackingId = dateStamp.toKey(),
        serverImageId = imageId,
        date = dateStamp.toDate(),
        identifications = map { it.toDomain() }
    )
}

private fun RecognitionResultResponse.RecognitionResultItem.toDomain(): RecognitionResult {
    return RecognitionResult(
        serverObjectId = id,
        dynamicData = extractDynamicData(),
        image = image,
        ref = ref,
        ref2 = ref2
    )
}

private fun RecognitionPlantResultResponse.RecognitionResultItem.toDomain(): RecognitionResult {
    return RecognitionResult(
        serverObjectId = id,
        dynamicData = extractDynamicData(),
        image = image,
        ref = ref,
        ref2 = ref2
    )
}

/**
 * Generic items always get empty tags and pass no guide type. A null commonNames becomes an empty
 * list.
 */
private fun RecognitionResultResponse.RecognitionResultItem.extractDynamicData() = DynamicData(
    ref = ref(),
    serverObjectId = this.id,
    botanicalName = this.name,
    cname = this.cname,
    commonNames = this.commonNames?.toList().orEmpty(),
    tags = emptyList(),
    serverImageId = this.image
)

private fun RecognitionPlantResultResponse.RecognitionResultItem.extractDynamicData(): DynamicData {
    // cname wins when it is non-empty, otherwise commonName is used. For example, cname "" with
    // commonName "Oak" gives "Oak", and both empty gives null.
    val cn = cname?.takeIf(String::isNotEmpty) ?: commonName?.takeIf(String::isNotEmpty)
    // Null entries are dropped from both commonNames and tags, and a missing list becomes empty.
    return DynamicData(
        ref = ref(),
        serverObjectId = this.id,
        botanicalName = this.name,
        cname = cn,
        commonNames = this.commonNames?.filterNotNull().orEmpty(),
        tags = this.tags?.mapNotNull { it?.toDomain() }.orEmpty(),
        guideType = this.guide?.toDomain(),
        serverImageId = this.image,
    )
}

private fun RecognitionPlantResultResponse.Health.toDomain(
    dateStamp: TrackingTs,
    imageId: String
): DiagnosingResult.Info {
    // A null disease list becomes empty. symptom is set only when symptomId is present.
    return DiagnosingResult.Info(
        trackingId = dateStamp.toKey(),
        date = dateStamp.toDate(),
        serverImageId = imageId,
        isHealthy = isHealthy,
        probability = probability,
        diseases = diseases.orEmpty().map { it.toDomain() },
        symptom = symptomId?.let { SymptomInfo(it) }
    )
}

private fun RecognitionPlantResultResponse.Disease.toDomain(): DiagnosingResult.Info.Disease {
    // The disease name is passed as both of the first two arguments.
    return DiagnosingResult.Info.Disease(name, name, probability)
}

/**
 * Only the value 1 maps to AIBY. Null or any other number, such as 0 or 2, maps to PLANT_ID.
 */
private fun Int?.toMlId() = if (this == 1) MlId.AIBY else MlId.PLANT_ID
