/*
 * Converts remote content responses into domain ContentItem and ExploreMore values. The entry
 * mapper first builds a MappingContainer from the concrete response subtype, holding the typed
 * payload and its tag. It then fills in the fields shared by every item. A missing required field
 * anywhere makes the whole result null instead of producing a partial item. Guide items take their
 * guide type and tag from the content id string, not from the payload. The enum mappers translate
 * API content types and tags, with fallbacks for unknown or null values.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import java.util.Calendar
import org.belrelix.wtplant.api.response.content.ContentTypeData
import org.belrelix.wtplant.api.response.content.TagIdentifierData
import org.belrelix.wtplant.api.response.content.BlogVideoContentData
import org.belrelix.wtplant.api.response.content.DailyInsightContentData
import org.belrelix.wtplant.api.response.content.GuideContentData
import org.belrelix.wtplant.api.response.content.InfographicContentData
import org.belrelix.wtplant.api.response.content.PopularPlantContentData
import org.belrelix.wtplant.api.response.content.UsefulTipContentData
import org.belrelix.wtplant.api.response.content.SurveyContentData
import org.belrelix.wtplant.api.response.content.UnknownContentData
import org.belrelix.wtplant.api.response.content.IPolymorphicContentData
import org.belrelix.wtplant.api.response.content.ExploreMoreData
import org.belrelix.wtplant.api.response.content.Survey
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.data.datasources.model.content.ExploreMore
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.datasources.remote.toDomain
import org.belrelix.wtplant.app.data.model.ObjectGuideType

/**
 * The result is null when the subtype is unknown, when a required payload field is missing, or
 * when contentType, contentId, lang or ref is missing. An UNKNOWN content type also maps to null
 * and drops the item. dateUpdate and isRead always start as null here.
 */
fun IPolymorphicContentData.toDomain(): ContentItem? {
    // The container is resolved before the shared fields, so an unknown subtype or an incomplete
    // payload returns null before those fields are read.
    val container = toMappingContainer() ?: return null
    // A missing date leaves date null and does not drop the item.
    return ContentItem(
        contentType = contentType?.toDomain() ?: return null,
        contentId = contentId ?: return null,
        lang = lang?.toDomain() ?: return null,
        ref = ref ?: return null,
        date = data?.date?.let { Calendar.getInstance().apply { time = it } },
        tagIdentifier = container.tagIdentifier,
        dataContent = container.dataObject,
        dateUpdate = null,
        isRead = null,
    )
}

private fun IPolymorphicContentData.toMappingContainer(): MappingContainer? = when (this) {
    is BlogVideoContentData -> MappingContainer(
        dataObject = data?.let {
            // let is inline, so return null here exits toMappingContainer itself. A payload
            // missing its image, title or video id therefore discards the entire item. A null data
            // only leaves dataObject null, and the item is kept with an unknown tag.
            ContentItem.BlogVideo(
                image = it.image ?: return null,
                title = it.title ?: return null,
                videoYoutubeId = it.videoYoutubeId ?: return null,
            )
        },
        tagIdentifier = data?.tagIdentifier.toDomain(),
    )
    is DailyInsightContentData -> MappingContainer(
        dataObject = data?.let {
            ContentItem.DailyInsight(
                image = it.image ?: return null,
                title = it.title ?: return null,
            )
        },
        tagIdentifier = data?.tagIdentifier.toDomain(),
    )
    is GuideContentData -> {
        // The payload only decides whether the lookup runs; the guide is derived from contentId.
        // For example, data present with contentId "soil-guide" gives Guide(Soil) tagged SOIL. An
        // unrecognised id gives a null guide, and the tag falls back to INNER_TAG_UNKNOWN, as it
        // does when data is null.
        val container = data?.let { contentId.toDomain() }
        MappingContainer(
            dataObject = container?.guide,
            tagIdentifier = container?.guideTagIdentifier ?: TagIdentifier.INNER_TAG_UNKNOWN,
        )
    }
    is InfographicContentData -> MappingContainer(
        dataObject = data?.let {
            ContentItem.Infographic(
                cellImageId = it.cellImageId ?: return null,
                fullImageId = it.fullImageId ?: return null,
            )
        },
        tagIdentifier = data?.tagIdentifier.toDomain(),
    )
    is PopularPlantContentData -> MappingContainer(
        dataObject = data?.let {
            ContentItem.PopularPlant(
                image = it.image ?: return null,
                title = it.title ?: return null,
                characteristicsTypeIdentifiers = it.characteristicsTypeIdentifiers.mapNotNull {
                    // mapNotNull skips null entries and entries whose conversion returns null, so
                    // one bad identifier does not drop the plant.
                    it?.toDomain()
                },
            )
        },
        tagIdentifier = data?.tagIdentifier.toDomain(),
    )
    is UsefulTipContentData -> MappingContainer(
        dataObject = data?.let {
            ContentItem.UsefulTip(
                image = it.image ?: return null,
                title = it.title ?: return null,
            )
        },
        tagIdentifier = data?.tagIdentifier.toDomain(),
    )
    is SurveyContentData -> MappingContainer(
        dataObject = data?.let {
            // The tag is not read from the payload: any survey with data gets INNER_TAG_SURVEY.
            // The user's selection and answer content start as null.
            ContentItem.Survey(
                question = it.question ?: return null,
                answers = it.answers?.mapNotNull { it?.toDomain() }.orEmpty(),
                selectedAnswerId = null,
                answersContent = null,
            )
        },
        tagIdentifier = if (data != null) TagIdentifier.INNER_TAG_SURVEY
        else TagIdentifier.INNER_TAG_UNKNOWN,
    )
    is UnknownContentData -> null
}

/**
 * Only these exact strings match. Any other value, including null, yields a null guide and a null
 * tag together, which the guide branch then replaces with INNER_TAG_UNKNOWN.
 */
private fun String?.toDomain(): GuideGroupTypeContainer {
    val (objGuide, tagIdentifier) = when (this) {
        "watering-trees-guide" -> ObjectGuideType.Watering.Trees to TagIdentifier.WATERING
        "watering-foliage-guide" -> ObjectGuideType.Watering.Foliage to TagIdentifier.WATERING
        "watering-succulents-guide" -> ObjectGuideType.Watering.Succulents to TagIdentifier.WATERING
        "watering-vegetables-guide" -> ObjectGuideType.Watering.Vegetables to TagIdentifier.WATERING
        "watering-herbs-guide" -> ObjectGuideType.Watering.Herbs to TagIdentifier.WATERING
        "watering-flowering-guide" -> ObjectGuideType.Watering.Flowering to TagIdentifier.WATERING
        "watering-shrubs-guide" -> ObjectGuideType.Watering.Shrubs to TagIdentifier.WATERING
        "sunlight-guide" -> ObjectGuideType.Sunlight to TagIdentifier.SUNLIGHT
        "fertilizing-guide" -> ObjectGuideType.Fertilizing to TagIdentifier.FERTILIZING
        "soil-guide" -> ObjectGuideType.Soil to TagIdentifier.SOIL
        "pestes-and-diseases-guide" -> ObjectGuideType.PestsAndDiseases to TagIdentifier.PESTS_DISEASES
        "humidity-guide" -> ObjectGuideType.Humidity to TagIdentifier.HUMIDITY
        "repotting-guide" -> ObjectGuideType.Repotting to TagIdentifier.REPOTTING
        "temperature-guide" -> ObjectGuideType.Temperature to TagIdentifier.TEMPERATURE
        else -> null to null
    }
    // A guide is wrapped only when a guide type was matched; otherwise guide stays null.
    return GuideGroupTypeContainer(
        guide = objGuide?.let { ContentItem.Guide(it) },
        guideTagIdentifier = tagIdentifier
    )
}

fun ContentTypeData.toDomain(): ContentType? = when (this) {
    ContentTypeData.BLOG_VIDEO -> ContentType.BLOG_VIDEO
    ContentTypeData.DAILY_INSIGHT -> ContentType.DAILY_INSIGHT
    ContentTypeData.GUIDE -> ContentType.GUIDE
    ContentTypeData.INFOGRAPHIC -> ContentType.INFOGRAPHIC
    ContentTypeData.POPULAR_PLANT -> ContentType.POPULAR_PLANT
    ContentTypeData.USEFUL_TIP -> ContentType.USEFUL_TIP
    ContentTypeData.SURVEY -> ContentType.SURVEY
    ContentTypeData.BOTANICAL_TEAM -> ContentType.BOTANICAL_TEAM
    ContentTypeData.UNKNOWN -> null
}

/**
 * Because the receiver is nullable, callers can pass data?.tagIdentifier directly. A missing tag
 * becomes INNER_TAG_UNKNOWN.
 */
fun TagIdentifierData?.toDomain(): TagIdentifier = when (this) {
    TagIdentifierData.INTERIOR -> TagIdentifier.INTERIOR
    TagIdentifierData.TOP_LISTS -> TagIdentifier.TOP_LISTS
    TagIdentifierData.POPULAR_PLANT -> TagIdentifier.POPULAR_PLANT
    TagIdentifierData.HOLIDAYS -> TagIdentifier.HOLIDAYS
    TagIdentifierData.PARKS_GARDENS -> TagIdentifier.PARKS_GARDENS
    TagIdentifierData.CARE_GUIDES -> TagIdentifier.CARE_GUIDES
    TagIdentifierData.WATERING -> TagIdentifier.WATERING
    TagIdentifierData.FERTILIZING -> TagIdentifier.FERTILIZING
    TagIdentifierData.SUNLIGHT -> TagIdentifier.SUNLIGHT
    TagIdentifierData.SOIL -> TagIdentifier.SOIL
    TagIdentifierData.PESTS_DISEASES -> TagIdentifier.PESTS_DISEASES
    TagIdentifierData.HUMIDITY -> TagIdentifier.HUMIDITY
    TagIdentifierData.REPOTTING -> TagIdentifier.REPOTTING
    TagIdentifierData.INNER_TAG_UNKNOWN -> TagIdentifier.INNER_TAG_UNKNOWN
    TagIdentifierData.TEMPERATURE -> TagIdentifier.TEMPERATURE
    TagIdentifierData.ROCKS -> TagIdentifier.ROCKS
    TagIdentifierData.MUSHROOMS -> TagIdentifier.MUSHROOMS
    TagIdentifierData.INSECTS -> TagIdentifier.INSECTS
    null -> TagIdentifier.INNER_TAG_UNKNOWN
}

/**
 * Both answerId and title are required; if either is missing, the answer is skipped by the
 * caller's mapNotNull.
 */
private fun Survey.Answer.toDomain(): ContentItem.Survey.Answer? {
    return ContentItem.Survey.Answer(
        answerId = answerId ?: return null,
        title = title ?: return null,
    )
}

/**
 * The type is checked first, so a missing or UNKNOWN content type returns null before contentId is
 * examined. A missing contentId also returns null.
 */
fun ExploreMoreData.toDomain(): ExploreMore? {
    val actualType = contentType?.toDomain() ?: return null
    return ExploreMore(
        contentId = contentId ?: return null,
        type = actualType,
    )
}
