package org.belrelix.wtplant.app.data.datasources.remote.object_info

import org.belrelix.wtplant.api.response.object_info.MushroomArticleResponse
import org.belrelix.wtplant.app.data.model.object_info.MushroomArticle

internal fun MushroomArticleResponse.toDomain() =
    MushroomArticle(
        photos ?: listOf(),
        description?.toDomain(),
        edibility.toDomain(),
        growingSeason,
        habitat?.toDomain(),
        importantToKnow?.toDomain(),
        relative?.map { it.toDomain() }
    )

/**
 * The receiver is nullable, so a missing edibility maps to UNKNOWN instead of failing. The other
 * values map to the same-named domain constants.
 */
private fun MushroomArticleResponse.EdibilityTypeData?.toDomain() =
    when (this) {
        null -> MushroomArticle.EdibilityType.UNKNOWN
        MushroomArticleResponse.EdibilityTypeData.EDIBLE_WHEN_YOUNG -> MushroomArticle.EdibilityType.EDIBLE_WHEN_YOUNG
        MushroomArticleResponse.EdibilityTypeData.EDIBLE_WHEN_WELL_COOKED -> MushroomArticle.EdibilityType.EDIBLE_WHEN_WELL_COOKED
    }

private fun MushroomArticleResponse.ImportantToKnow.toDomain() =
    MushroomArticle.ImportantToKnow(majorPoints)
