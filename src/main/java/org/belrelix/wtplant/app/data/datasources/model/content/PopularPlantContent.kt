/*
 * Models one popular plant entry for kotlinx.serialization, nesting its care details in CareInfo.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding fails unless every property's key appears in the input.
 */
@Serializable
data class PopularPlantContent(
    val contentId: String,
    val ref: String,
    val plantObjectId: String,
    val tag: TagIdentifier,
    val fullArticleImageId: String,
    val commonName: String,
    val botanicalName: String,
    val careInfo: CareInfo,
    val characteristicsTypeIdentifiers: List<Tag>,
    val description: String,
    val galleryPhotosIdentifiers: List<String>,
    val facts: List<String>,
    val exploreMore: List<ExploreMore>
) {

    /**
     * Soil and temperature lists accept any length, including empty.
     */
    @Serializable
    data class CareInfo(
        val soil: List<Float>,
        val sunlight: String,
        val temperature: List<Int>,
        val watering: String
    )

}
