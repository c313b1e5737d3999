package org.belrelix.wtplant.app.data.datasources.remote.object_info

import org.belrelix.wtplant.api.response.object_info.PlantArticleResponse
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle

internal fun PlantArticleResponse.toDomain() =
    PlantArticle(
        photos ?: listOf(),
        description?.toDomain(),
        diseasesDesc?.toDomain(),
        pestsDesc?.toDomain(),
        soilDesc?.toDomain(),
        temperatureDesc?.toDomain(),
        waterDesc?.toDomain(),
        sunlightDesc?.toDomain(),
        temperature?.toDomain(),
        sunlight,
        waterPeriod,
        soil?.toDomain(),
        soilItemsDesc?.toDomain(),
        fertilizingShortDesc?.toDomain(),
        fertilizingDesc?.toDomain(),
        repottingShortDesc?.toDomain(),
        repottingDesc?.toDomain(),
        humidityShortDesc?.toDomain(),
        humidityDesc?.toDomain(),
        waterGuide.toDomain(),
        waterFrequency?.toDomain(),
    )

private fun PlantArticleResponse.DescriptionWithAttention.toDomain() =
    PlantArticle.DescriptionWithAttention(
        text,
        attentionText,
    )

/**
 * Each disease item maps field by field to a PlantArticle.Disease; an empty items list gives an
 * empty DiseaseList.
 */
private fun PlantArticleResponse.DiseaseList.toDomain() =
    PlantArticle.DiseaseList(items.map {
        PlantArticle.Disease(
            it.title,
            it.text,
            it.image
        )
    })

private fun PlantArticleResponse.SoilItemsDescription.toDomain() =
    PlantArticle.SoilItemsDescription(
        type,
        drainage,
    )

// The smallest and largest values become the interval bounds; fewer than two values give no interval.
private fun PlantArticleResponse.IntervalContainer.toDomain(): PlantArticle.IntervalContainer? {
    // For example, [30, null, 10, 20] drops the null, keeps three values, sorts them to [10, 20,
    // 30] and yields Interval(10f, 30f). By contrast, [5, null] keeps only one value and returns
    // null.
    return this.interval
        .filterNotNull()
        .takeIf { it.size >= 2 }
        ?.sorted()
        ?.let { it.first().toFloat() to it.last().toFloat() }
        ?.let { PlantArticle.IntervalContainer(PlantArticle.Interval(it.first, it.second)) }
}

/**
 * A missing water guide and an explicit UNKNOWN both become UNKNOWN. Since the when has no else
 * branch, a new response constant will not compile until it is mapped here.
 */
private fun PlantArticleResponse.WaterGuideTypeData?.toDomain() =
    when (this) {
        PlantArticleResponse.WaterGuideTypeData.FLOWERING ->
            PlantArticle.WaterGuideType.FLOWERING
        PlantArticleResponse.WaterGuideTypeData.SUCCULENTS ->
            PlantArticle.WaterGuideType.SUCCULENTS
        PlantArticleResponse.WaterGuideTypeData.TREES ->
            PlantArticle.WaterGuideType.TREES
        PlantArticleResponse.WaterGuideTypeData.HERBS ->
            PlantArticle.WaterGuideType.HERBS
        PlantArticleResponse.WaterGuideTypeData.FOLIAGE ->
            PlantArticle.WaterGuideType.FOLIAGE
        PlantArticleResponse.WaterGuideTypeData.VEGETABLES ->
            PlantArticle.WaterGuideType.VEGETABLES
        PlantArticleResponse.WaterGuideTypeData.SHRUBS ->
            PlantArticle.WaterGuideType.SHRUBS
        PlantArticleResponse.WaterGuideTypeData.UNKNOWN ->
            PlantArticle.WaterGuideType.UNKNOWN
        null ->
            PlantArticle.WaterGuideType.UNKNOWN
    }

/**
 * Keys go through Month.fromString and values stay unchanged, null values are dropped; if two keys
 * map to the same month, the later entry overwrites the earlier.
 */
private fun Map<String, String?>.toDomain() =
    mapKeys { PlantArticle.Month.fromString(it.key) }
        .mapNotNull { (month, value) -> value?.let { month to it } }.toMap()
