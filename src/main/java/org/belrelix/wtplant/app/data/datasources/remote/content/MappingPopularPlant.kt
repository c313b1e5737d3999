package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.api.response.content.PopularPlantResponse
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.remote.toDomain

/**
 * Null entries in characteristicsTypeIdentifiers are skipped, and explore-more items that map to
 * null are dropped, so both lists can be shorter than in the response.
 */
fun PopularPlantResponse.toDomain(ref: String) = PopularPlantContent(
    contentId = id,
    ref = ref,
    plantObjectId = plantObjectId,
    tag = tagIdentifier.toDomain(),
    fullArticleImageId = fullArticleImageId,
    commonName = commonName,
    botanicalName = botanicalName,
    careInfo = careInfo.toDomain(),
    characteristicsTypeIdentifiers = characteristicsTypeIdentifiers.mapNotNull { it?.toDomain() },
    description = description,
    galleryPhotosIdentifiers = galleryPhotosIdentifiers,
    facts = facts,
    exploreMore = exploreMore.mapNotNull { it.toDomain() }
)

private fun PopularPlantResponse.CareInfo.toDomain() = PopularPlantContent.CareInfo(
    soil = soil,
    sunlight = sunlight,
    temperature = temperature,
    watering = watering
)
