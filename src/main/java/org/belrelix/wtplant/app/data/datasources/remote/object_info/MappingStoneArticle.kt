package org.belrelix.wtplant.app.data.datasources.remote.object_info

import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse.CrystalSystemData
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse.MagnetismTypeData
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse.RadioactivityTypeData
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse.StoneColor
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse.StoneFact
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse.StoneOccurrence
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse.StoneUsage
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse.StoneVideo
import org.belrelix.wtplant.app.data.model.object_info.StoneArticle

/**
 * Most fields are copied one to one. The exceptions are collections, which pass through map and
 * orEmpty so that a null list and an empty list both end up empty, and the three enums, whose null
 * becomes UNKNOWN instead of staying null. The response field similarRocks feeds similarStones.
 * Example: colors = null gives colors = emptyList(), while video = null and a video with an empty
 * id both give video = null.
 */
fun StoneArticleResponse.toDomain(): StoneArticle {
    return StoneArticle(
        photos = photos.orEmpty(),
        description = description?.toDomain(),
        category = category,
        history = history?.toDomain(),
        formula = formula,
        crystalSystem = crystalSystemId.toDomain(),
        transparency = transparency,
        luster = luster,
        density = density.orEmpty(),
        mohsHardness = mohsHardness,
        tenacity = tenacity,
        facts = facts?.map { it.toDomain() }.orEmpty(),
        colors = colors?.map { it.toDomain() }.orEmpty(),
        radioactivity = radioactivity.toDomain(),
        magnetism = magnetism.toDomain(),
        occurrences = occurrences?.map { it.toDomain() }.orEmpty(),
        usages = usages?.map { it.toDomain() }.orEmpty(),
        similarStones = similarRocks?.map { it.toDomain() }.orEmpty(),
        video = video?.toDomain()
    )
}

/**
 * The when is an expression over a nullable enum, so it must cover null and every constant; adding
 * a constant to CrystalSystemData stops this from compiling until it gets a branch here.
 */
private fun CrystalSystemData?.toDomain() = when (this) {
    null -> StoneArticle.CrystalSystem.UNKNOWN
    CrystalSystemData.CUBIC -> StoneArticle.CrystalSystem.CUBIC
    CrystalSystemData.MONOCLINIC -> StoneArticle.CrystalSystem.MONOCLINIC
    CrystalSystemData.TRIGONAL -> StoneArticle.CrystalSystem.TRIGONAL
    CrystalSystemData.AMORPHOUS -> StoneArticle.CrystalSystem.AMORPHOUS
    CrystalSystemData.HEXAGONAL -> StoneArticle.CrystalSystem.HEXAGONAL
    CrystalSystemData.ISOMETRIC -> StoneArticle.CrystalSystem.ISOMETRIC
    CrystalSystemData.ORTHORHOMBIC -> StoneArticle.CrystalSystem.ORTHORHOMBIC
    CrystalSystemData.TETRAGONAL -> StoneArticle.CrystalSystem.TETRAGONAL
    CrystalSystemData.TRICLINIC -> StoneArticle.CrystalSystem.TRICLINIC
}

/**
 * Null means the response left the value out and becomes UNKNOWN; each other constant maps to the
 * domain constant of the same name.
 */
private fun RadioactivityTypeData?.toDomain() = when (this) {
    null -> StoneArticle.RadioactivityType.UNKNOWN
    RadioactivityTypeData.BARELY_DETECTABLE -> StoneArticle.RadioactivityType.BARELY_DETECTABLE
    RadioactivityTypeData.MAY_BE_RADIOACTIVE -> StoneArticle.RadioactivityType.MAY_BE_RADIOACTIVE
    RadioactivityTypeData.NOT_RADIOACTIVE -> StoneArticle.RadioactivityType.NOT_RADIOACTIVE
    RadioactivityTypeData.RADIOACTIVE -> StoneArticle.RadioactivityType.RADIOACTIVE
    RadioactivityTypeData.RADIOACTIVE_IF_RICH -> StoneArticle.RadioactivityType.RADIOACTIVE_IF_RICH
}

/**
 * Null becomes UNKNOWN and the eight response constants map by name; the exhaustive when turns any
 * new constant into a compile error here.
 */
private fun MagnetismTypeData?.toDomain() = when (this) {
    null -> StoneArticle.MagnetismType.UNKNOWN
    MagnetismTypeData.NOT_MAGNETIC -> StoneArticle.MagnetismType.NOT_MAGNETIC
    MagnetismTypeData.WEAKLY_MAGNETIC -> StoneArticle.MagnetismType.WEAKLY_MAGNETIC
    MagnetismTypeData.SLIGHTLY_MAGNETIC -> StoneArticle.MagnetismType.SLIGHTLY_MAGNETIC
    MagnetismTypeData.STRONGLY_MAGNETIC_ON_HEATING -> StoneArticle.MagnetismType.STRONGLY_MAGNETIC_ON_HEATING
    MagnetismTypeData.PARAMAGNETIC -> StoneArticle.MagnetismType.PARAMAGNETIC
    MagnetismTypeData.MAGNETIC_AFTER_HEATING -> StoneArticle.MagnetismType.MAGNETIC_AFTER_HEATING
    MagnetismTypeData.MAGNETIC -> StoneArticle.MagnetismType.MAGNETIC
    MagnetismTypeData.DIAMAGNETIC -> StoneArticle.MagnetismType.DIAMAGNETIC
}

private fun StoneFact.toDomain() = StoneArticle.StoneFact(
    text = text
)

private fun StoneColor.toDomain() = StoneArticle.StoneColor(
    colorHex = colorHex,
    description = description
)

/**
 * Places are mapped with no null check, so each place keeps its name and coordinates as given, and
 * an empty places list stays empty.
 */
private fun StoneOccurrence.toDomain() = StoneArticle.StoneOccurrence(
    country = country,
    places = places.map { place ->
        StoneArticle.StoneOccurrence.Place(
            name = place.name,
            lat = place.lat,
            lon = place.lon
        )
    }
)

private fun StoneUsage.toDomain() = StoneArticle.StoneUsage(
    title = title,
    text = text,
    image = image
)

/**
 * Returns null for both a null and an empty videoId, so callers see the same missing video as when
 * the response had no video at all; preview, top and bottom text are copied unchecked.
 */
private fun StoneVideo.toDomain(): StoneArticle.StoneVideo? {
    val videoId = videoId ?: return null
    if (videoId.isEmpty()) return null
    return StoneArticle.StoneVideo(
        videoId = videoId,
        preview = previewImage,
        topText = topText,
        bottomText = bottomText
    )
}
