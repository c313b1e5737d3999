package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.api.response.ObjectInfoResponse
import org.belrelix.wtplant.app.data.toFilterType

/**
 * Fields shared by both subclasses; each subclass must supply its own ref().
 */
sealed class ObjectInfo : IRef {
    abstract val id: String?
    abstract val commonNames: List<String?>?
    abstract val botanicalName: String?
    abstract val genus: String?
    abstract val type: FilterType?
    abstract val urlImage: String?

    abstract override fun ref(): String
}

fun ObjectInfoResponse.toDomainObjectInfo(): ObjectInfo {
    // A null response type gives a null filterType.
    val filterType = type?.toFilterType()

    // Both article and ref2 must be non-null for V2; an article with a null ref2 falls to V1 and
    // the article is not converted.
    return if (article != null && ref2 != null) {
        // A null commonNames becomes an empty list in both branches.
        ObjectInfoV2(
            id, filterType, name, commonNames.orEmpty(), urlImage,
            genus = genus,
            ref2 = ref2,
            article = article.toDomain()
        )
    } else {
        ObjectInfoV1(
            id, filterType, name, commonNames.orEmpty(), urlImage,
            urlInfo = urlInfo,
            ref = ref,
            content = content?.toDomain()
        )
    }
}

private fun List<ObjectInfoResponse.ContentItem>.toDomain(): List<ObjectInfoV1.ContentItem> {
    return map { ObjectInfoV1.ContentItem(it.header, it.text) }
}

/**
 * Each key is turned into a month by PlantArticle.Month.fromString; a null or empty value becomes
 * NoContent rather than an empty Content. If two keys give the same month, the later entry in
 * iteration order overwrites the earlier one.
 */
private fun Map<String, String?>.toDomain(): Map<PlantArticle.Month, PlantArticle.MonthContent> {
    val domainMap = mutableMapOf<PlantArticle.Month, PlantArticle.MonthContent>()
    this.entries.forEach { entry ->
        val month = PlantArticle.Month.fromString(entry.key)
        val value = entry.value
        domainMap[month] = if (value.isNullOrEmpty()) {
            PlantArticle.MonthContent.NoContent
        } else {
            PlantArticle.MonthContent.Content(value)
        }
    }
    return domainMap
}

private fun ObjectInfoResponse.PlantArticle.Description.toDomain(): Article.Description {
    return Article.Description(text)
}

private fun ObjectInfoResponse.PlantArticle.DescriptionWithAttention.toDomain():
    Article.DescriptionWithAttention {
    return Article.DescriptionWithAttention(text, attentionText)
}

/**
 * A null items list stays null here instead of becoming empty.
 */
private fun ObjectInfoResponse.PlantArticle.DiseaseList.toDomain(): Article.DiseaseList {
    return Article.DiseaseList(
        items?.map { Article.Disease(it.title, it.text, it.image) }
    )
}

private fun ObjectInfoResponse.PlantArticle.IntervalContainer.toDomain():
    Article.IntervalContainer? {
    // A null interval or one with fewer than two values gives null. With more than two, only the
    // first and last are kept: [10, 15, 25] becomes from 10, to 25.
    return if (interval.orEmpty().isEmpty() || interval.orEmpty().size < 2) {
        null
    } else {
        Article.IntervalContainer(
            Article.Interval(
                from = interval?.firstOrNull() ?: 0f,
                to = interval?.lastOrNull() ?: 0f,
            )
        )
    }
}

private fun ObjectInfoResponse.PlantArticle.SoilItemsDescription.toDomain():
    Article.SoilItemsDescription {
    return Article.SoilItemsDescription(type, drainage)
}

private fun ObjectInfoResponse.PlantArticle.SpecificationList.toDomain():
    Article.SpecificationList {
    return Article.SpecificationList(
        items?.map { Article.Specification(it.type) }
    )
}

/**
 * Each nested description or list is converted only when present and otherwise left null; photos
 * alone is defaulted, to an empty list. sunlight and waterPeriod pass through unchanged, and
 * waterGuide is parsed from its string with WaterGuideType.fromString.
 */
private fun ObjectInfoResponse.PlantArticle.toDomain(): PlantArticle {
    return PlantArticle(
        photos = photos.orEmpty(),
        description = description?.toDomain(),
        diseasesDesc = diseasesDesc?.toDomain(),
        pestsDesc = pestsDesc?.toDomain(),
        soilDesc = soilDesc?.toDomain(),
        temperatureDesc = temperatureDesc?.toDomain(),
        waterDesc = waterDesc?.toDomain(),
        sunlightDesc = sunlightDesc?.toDomain(),
        temperature = temperature?.toDomain(),
        height = height?.toDomain(),
        sunlight = sunlight,
        waterPeriod = waterPeriod,
        specifications = specifications?.toDomain(),
        soil = soil?.toDomain(),
        soilItemsDesc = soilItemsDesc?.toDomain(),
        fertilizingShortDesc = fertilizingShortDesc?.toDomain(),
        fertilizingDesc = fertilizingDesc?.toDomain(),
        repottingShortDesc = repottingShortDesc?.toDomain(),
        repottingDesc = repottingDesc?.toDomain(),
        humidityShortDesc = humidityShortDesc?.toDomain(),
        humidityDesc = humidityDesc?.toDomain(),
        waterGuide = waterGuide?.let { PlantArticle.WaterGuideType.fromString(it) },
        waterFrequency = waterFrequency?.toDomain()
    )
}
