/*
 * Holds one popular plant's content as a kotlinx serializable record, with its care details nested
 * in CareInfo.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.response.TagData

/**
 * Property names act as the serialized keys because none is renamed, and no property has a
 * default, so each key must be present; entries of characteristicsTypeIdentifiers may be null.
 */
@Serializable
data class PopularPlantResponse(
    val id: String,
    val plantObjectId: String,
    val tagIdentifier: TagIdentifierData,
    val fullArticleImageId: String,
    val commonName: String,
    val botanicalName: String,
    val careInfo: CareInfo,
    val characteristicsTypeIdentifiers: List<TagData?>,
    val description: String,
    val galleryPhotosIdentifiers: List<String>,
    val facts: List<String>,
    val exploreMore: List<ExploreMoreData>,
) {
    /**
     * Marked serializable on its own, so careInfo is read as a nested object whose four fields are
     * all required.
     */
    @Serializable
    data class CareInfo(
        val soil: List<Float>,
        val sunlight: String,
        val temperature: List<Int>,
        val watering: String,
    )
}
