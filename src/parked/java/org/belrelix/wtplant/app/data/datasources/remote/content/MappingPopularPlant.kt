package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.api.response.content.PopularPlantResponse
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.remote.toDomain

/**
 * The ref comes from the caller rather than the response. Null characteristic entries, and any
 * characteristic or explore-more entry that maps to null, are left out of the result.
 */
fun PopularPlantResponse.toDomain(ref: String) = PopularPlantContent(
    id = id,
    ref = ref,
    plantObjectId = plantObjectId,
    identifier = tagIdentifier.toDomain(),
    fullArticleImageId = fullArticleImageId,
    commonName = commonName,
    botanicalName = botanicalName,
    careInfo = careInfo.toDomain(),
    characteristics = characteristicsTypeIdentifiers.mapNotNull { it?.toDomain() },
    description = description,
    galleryPhotosIds = galleryPhotosIdentifiers,
    fact = facts,
    exploreMore = exploreMore.mapNotNull { it.toDomain() }
)

private fun PopularPlantResponse.CareInfo.toDomain() = PopularPlantContent.CareInfo(
    soil = soil,
    sunlight = sunlight,
    temperature = temperature,
    watering = watering
)
