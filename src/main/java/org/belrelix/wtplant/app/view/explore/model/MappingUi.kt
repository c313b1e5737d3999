/*
 * Converts Explore content between the data layer and the screen's UI models. Each incoming item
 * is a wrapper whose preview field holds one content kind. The public dispatcher picks a private
 * mapper for that kind and passes it the wrapper. Shared fields such as id, new flag, bookmark
 * flag and tag come from the wrapper, while image, title and kind-specific data come from the
 * preview. Tag identifiers map both ways between the domain enum and the filter enum, so selected
 * filters can go back to the domain as tags. Survey answers and Explore-more previews reuse the
 * same dispatcher, and guides build their visuals from app resources.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.data.datasources.model.content.ExploreMorePreview
import org.belrelix.wtplant.app.data.datasources.model.content.Tag
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.view.util.toImageRemoteUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Converts a filter chip back to a domain tag through the private FilterTypeUi mapping below. The
 * selected flag is dropped, so only the tag reaches the domain.
 */
fun FilterItemUi.toDomain(): TagIdentifier = type.toDomain()

/**
 * The when has no else branch, so it must name every subtype of ExploreContentItemUi. Adding a
 * subtype stops compilation until it gets a ContentType here. Video items map to BLOG_VIDEO,
 * matching the BlogVideo preview they are built from.
 */
fun ExploreContentItemUi.toDomainContentType(): ContentType {
    return when (this) {
        is DailyInsightUi -> ContentType.DAILY_INSIGHT
        is InfographicUi -> ContentType.INFOGRAPHIC
        is UsefulTipUi -> ContentType.USEFUL_TIP
        is PopularPlantUi -> ContentType.POPULAR_PLANT
        is VideoUi -> ContentType.BLOG_VIDEO
        is GuideUi -> ContentType.GUIDE
        is BotanicalTeamUi -> ContentType.BOTANICAL_TEAM
    }
}

/**
 * Wraps the interactor's filter entry for the screen, translating its tag with
 * TagIdentifier.toModelUi and copying the selection state unchanged.
 */
fun IContentInteractor.FilterItem.toModelUi(): FilterItemUi = FilterItemUi(
    type = tagIdentifier.toModelUi(),
    selected = selected
)

/**
 * Uses the item's own tag. For items built in this file, that tag comes from the wrapper's
 * tagIdentifier, so the round trip returns the source tag except for INNER_TAG_SURVEY.
 */
fun ExploreContentItemUi.toDomain(): TagIdentifier = tag.toDomain()

fun TagIdentifier.toModelUi(): FilterTypeUi {
    return when (this) {
        TagIdentifier.REPOTTING -> FilterTypeUi.REPOTTING
        TagIdentifier.SUNLIGHT -> FilterTypeUi.SUNLIGHT
        TagIdentifier.SOIL -> FilterTypeUi.SOIL
        TagIdentifier.TEMPERATURE -> FilterTypeUi.TEMPERATURE
        TagIdentifier.HUMIDITY -> FilterTypeUi.HUMIDITY
        TagIdentifier.FERTILIZING -> FilterTypeUi.FERTILIZING
        TagIdentifier.PESTS_DISEASES -> FilterTypeUi.PESTS_DISEASES
        TagIdentifier.WATERING -> FilterTypeUi.WATERING
        TagIdentifier.INTERIOR -> FilterTypeUi.INTERIOR
        TagIdentifier.TOP_LISTS -> FilterTypeUi.TOP_LISTS
        TagIdentifier.POPULAR_PLANT -> FilterTypeUi.POPULAR_PLANT
        TagIdentifier.HOLIDAYS -> FilterTypeUi.HOLIDAYS
        TagIdentifier.PARKS_GARDENS -> FilterTypeUi.PARKS_GARDENING
        TagIdentifier.CARE_GUIDES -> FilterTypeUi.CARE_GUIDES
        TagIdentifier.ROCKS -> FilterTypeUi.ROCKS
        TagIdentifier.MUSHROOMS -> FilterTypeUi.MUSHROOMS
        TagIdentifier.INSECTS -> FilterTypeUi.INSECTS
        // Both internal tags collapse to one UI value, so this mapping cannot be reversed for
        // them. For example, INNER_TAG_SURVEY shows as UNKNOWN and converts back to
        // INNER_TAG_UNKNOWN.
        TagIdentifier.INNER_TAG_SURVEY,
        TagIdentifier.INNER_TAG_UNKNOWN -> FilterTypeUi.UNKNOWN
    }
}

private fun FilterTypeUi.toDomain(): TagIdentifier {
    return when (this) {
        FilterTypeUi.INTERIOR -> TagIdentifier.INTERIOR
        FilterTypeUi.WATERING -> TagIdentifier.WATERING
        FilterTypeUi.CARE_GUIDES -> TagIdentifier.CARE_GUIDES
        FilterTypeUi.TEMPERATURE -> TagIdentifier.TEMPERATURE
        FilterTypeUi.TOP_LISTS -> TagIdentifier.TOP_LISTS
        FilterTypeUi.SUNLIGHT -> TagIdentifier.SUNLIGHT
        FilterTypeUi.SOIL -> TagIdentifier.SOIL
        FilterTypeUi.POPULAR_PLANT -> TagIdentifier.POPULAR_PLANT
        FilterTypeUi.FERTILIZING -> TagIdentifier.FERTILIZING
        FilterTypeUi.HUMIDITY -> TagIdentifier.HUMIDITY
        FilterTypeUi.REPOTTING -> TagIdentifier.REPOTTING
        FilterTypeUi.PESTS_DISEASES -> TagIdentifier.PESTS_DISEASES
        FilterTypeUi.HOLIDAYS -> TagIdentifier.HOLIDAYS
        FilterTypeUi.PARKS_GARDENING -> TagIdentifier.PARKS_GARDENS
        FilterTypeUi.ROCKS -> TagIdentifier.ROCKS
        FilterTypeUi.MUSHROOMS -> TagIdentifier.MUSHROOMS
        FilterTypeUi.INSECTS -> TagIdentifier.INSECTS
        FilterTypeUi.UNKNOWN -> TagIdentifier.INNER_TAG_UNKNOWN
    }
}

/**
 * Returns null when the wrapper carries no preview, so callers must handle nulls. The Survey
 * branch yields SurveyUi inside an ExploreItemUi? result, so SurveyUi is also an ExploreItemUi.
 * ExploreMorePreview.toModelUi and the answer data later narrow the result with safe casts.
 */
fun ContentItemWithBookmarkPreview.toModelUi(): ExploreItemUi? {
    // Copying the property into a local lets each is-branch smart-cast it to the matching preview
    // class. Every branch also passes this wrapper along for the shared fields.
    return when (val preview = preview) {
        is ContentItemWithBookmarkPreview.BlogVideo -> preview.toModelUi(this)
        is ContentItemWithBookmarkPreview.DailyInsight -> preview.toModelUi(this)
        is ContentItemWithBookmarkPreview.Infographic -> preview.toModelUi(this)
        is ContentItemWithBookmarkPreview.PopularPlant -> preview.toModelUi(this)
        is ContentItemWithBookmarkPreview.UsefulTip -> preview.toModelUi(this)
        is ContentItemWithBookmarkPreview.Guide -> preview.toModelUi(this)
        is ContentItemWithBookmarkPreview.Survey -> preview.toModelUi(this)
        is ContentItemWithBookmarkPreview.BotanicalTeam -> preview.toModelUi(this)
        // An item with no preview has nothing to show, so it yields null instead of a UI model.
        null -> null
    }
}

/**
 * The preview stores an image reference that fullCdnUrl expands to a full CDN address before it
 * becomes a remote image. The title is wrapped as UI text.
 */
private fun ContentItemWithBookmarkPreview.BlogVideo.toModelUi(contentPreview: ContentItemWithBookmarkPreview) = VideoUi(
    contentId = contentPreview.contentId,
    isNew = contentPreview.isNew,
    isInFavorite = contentPreview.inBookmark,
    tag = contentPreview.tagIdentifier.toModelUi(),
    image = image.fullCdnUrl().toImageRemoteUi(),
    title = title.toTextUi()
)

/**
 * Same field set as the video mapper; only the produced type differs.
 */
private fun ContentItemWithBookmarkPreview.DailyInsight.toModelUi(contentPreview: ContentItemWithBookmarkPreview) = DailyInsightUi(
    contentId = contentPreview.contentId,
    isNew = contentPreview.isNew,
    isInFavorite = contentPreview.inBookmark,
    tag = contentPreview.tagIdentifier.toModelUi(),
    image = image.fullCdnUrl().toImageRemoteUi(),
    title = title.toTextUi(),
)

/**
 * Infographic cards take their picture from cellImageId rather than an image field, and they carry
 * no title.
 */
private fun ContentItemWithBookmarkPreview.Infographic.toModelUi(contentPreview: ContentItemWithBookmarkPreview) = InfographicUi(
    contentId = contentPreview.contentId,
    isNew = contentPreview.isNew,
    isInFavorite = contentPreview.inBookmark,
    tag = contentPreview.tagIdentifier.toModelUi(),
    image = cellImageId.fullCdnUrl().toImageRemoteUi()
)

/**
 * Besides the common card fields, popular plants get characteristic tags, with at most three real
 * tags shown before a "more" marker.
 */
private fun ContentItemWithBookmarkPreview.PopularPlant.toModelUi(contentPreview: ContentItemWithBookmarkPreview) = PopularPlantUi(
    contentId = contentPreview.contentId,
    isNew = contentPreview.isNew,
    isInFavorite = contentPreview.inBookmark,
    tag = contentPreview.tagIdentifier.toModelUi(),
    image = image.fullCdnUrl().toImageRemoteUi(),
    title = title.toTextUi(),
    tags = TagsUi(
        characteristicsTypeIdentifiers.let { typeIdentifiers ->
            // More than three tags: show the first three followed by a "more" marker
            if (typeIdentifiers.size <= 3) {
                // INEDIBLE yields null and is dropped, so [INEDIBLE, TALL] shows only Tall, with
                // no dots.
                typeIdentifiers.mapNotNull { tag -> tag.toModelUi() }
            } else {
                // The cap counts raw identifiers before filtering. For example, [INEDIBLE,
                // PET_SAFE, TALL, EDIBLE] keeps the first three, drops INEDIBLE and appends Dots3,
                // giving [PetSafe, Tall, Dots3]. The mutable copy is needed to append the marker.
                typeIdentifiers.take(3)
                    .mapNotNull { tag -> tag.toModelUi() }
                    .toMutableList()
                    .apply { add(TagsUi.Tag.Dots3) }
            }
        }
    )
)

/**
 * Built the same way as the daily insight mapper, producing UsefulTipUi.
 */
private fun ContentItemWithBookmarkPreview.UsefulTip.toModelUi(contentPreview: ContentItemWithBookmarkPreview) = UsefulTipUi(
    contentId = contentPreview.contentId,
    isNew = contentPreview.isNew,
    isInFavorite = contentPreview.inBookmark,
    tag = contentPreview.tagIdentifier.toModelUi(),
    image = image.fullCdnUrl().toImageRemoteUi(),
    title = title.toTextUi(),
)

/**
 * Same fields as the other image-and-title cards, producing BotanicalTeamUi.
 */
private fun ContentItemWithBookmarkPreview.BotanicalTeam.toModelUi(contentPreview: ContentItemWithBookmarkPreview) = BotanicalTeamUi(
    contentId = contentPreview.contentId,
    isNew = contentPreview.isNew,
    isInFavorite = contentPreview.inBookmark,
    tag = contentPreview.tagIdentifier.toModelUi(),
    image = image.fullCdnUrl().toImageRemoteUi(),
    title = title.toTextUi(),
)

/**
 * Surveys carry no new flag, bookmark or tag, but they keep the wrapper's dateUpdate. Every answer
 * receives the survey's contentId, so each answer item holds the survey id next to its own
 * answerId.
 */
private fun ContentItemWithBookmarkPreview.Survey.toModelUi(contentPreview: ContentItemWithBookmarkPreview) = SurveyUi(
    contentId = contentPreview.contentId,
    question = question.toTextUi(),
    answers = answers.map { answer -> answer.toModelUi(contentPreview.contentId) },
    dateUpdate = contentPreview.dateUpdate
)

/**
 * answerData calls the no-argument overload below. Kotlin picks it by parameter count, so the two
 * toModelUi overloads on Answer must keep different parameter lists.
 */
private fun ContentItemWithBookmarkPreview.Survey.Answer.toModelUi(contentId: String) = SurveyUi.SurveyAnswer(
    contentId = contentId,
    answerId = answerId,
    title = title.toTextUi(),
    answerData = toModelUi()
)

/**
 * Returns result data only when both percent and description are present; otherwise the answer has
 * null answerData. The properties are copied to locals so the null check smart-casts them to
 * non-null.
 */
private fun ContentItemWithBookmarkPreview.Survey.Answer.toModelUi(): SurveyUi.AnswerData? {
    val answerPercent = percent
    val answerDescription = description
    if (answerPercent == null || answerDescription == null) {
        return null
    }
    // Each element of exploreMorePreviews goes through its toModelUi and is kept only if the
    // result is also an ExploreItemUi. Nulls and other types are dropped, so descriptionContent
    // may be shorter than the source list.
    return SurveyUi.AnswerData(
        percentage = answerPercent,
        isUserAnswer = isSelected,
        description = answerDescription.toTextUi(),
        descriptionContent = exploreMorePreviews
            .mapNotNull { content -> content.toModelUi() as? ExploreItemUi }
    )
}

/**
 * The result is nullable because INEDIBLE has no UI badge. The popular-plant mapper uses
 * mapNotNull, so INEDIBLE simply disappears from the tag row.
 */
fun Tag.toModelUi(): TagsUi.Tag? {
    return when (this) {
        Tag.PET_SAFE -> TagsUi.Tag.PetSafe
        Tag.PET_TOXIC -> TagsUi.Tag.PetToxic
        Tag.LOW_MAINTENANCE -> TagsUi.Tag.LowMaintenance
        Tag.HIGH_MAINTENANCE -> TagsUi.Tag.HighMaintenance
        Tag.SHORT -> TagsUi.Tag.Short
        Tag.MEDIUM -> TagsUi.Tag.Medium
        Tag.TALL -> TagsUi.Tag.Tall
        Tag.POISONOUS -> TagsUi.Tag.Poisonous
        Tag.FLOWERING -> TagsUi.Tag.Flowering
        Tag.EDIBLE -> TagsUi.Tag.Edible
        Tag.TRENDY -> TagsUi.Tag.Trendy
        Tag.AIR_PURIFYING -> TagsUi.Tag.AirPurifying
        Tag.FRUIT_BEARING -> TagsUi.Tag.FruitBearing
        Tag.MEDICINAL -> TagsUi.Tag.Medicinal
        Tag.INEDIBLE -> null
    }
}

/**
 * Reuses the main dispatcher on the wrapped item, then keeps the result only if it is an
 * ExploreMoreItemUi. A missing preview, or an item of another UI type, gives null.
 */
fun ExploreMorePreview.toModelUi(): ExploreMoreItemUi? {
    return contentItem.toModelUi() as? ExploreMoreItemUi
}

/**
 * Guide cards take their image, title, description and background colour from app resources chosen
 * by objectGuideType; from the preview itself, only the guide type is used. The when names every
 * leaf of ObjectGuideType, including each Watering subtype, so a new guide type fails to compile
 * until it gets a branch. bgColor receives a raw colour resource id, not a wrapped UI value.
 */
private fun ContentItemWithBookmarkPreview.Guide.toModelUi(contentPreview: ContentItemWithBookmarkPreview): GuideUi {
    return when (objectGuideType) {
        // Each branch repeats the shared wrapper fields and passes objectGuideType through. Only
        // the drawable, the two strings and the colour change from branch to branch.
        ObjectGuideType.Fertilizing -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_fertilizing.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_fertilizing_title.toTextUi(),
                description = R.string.guide_item_fertilizing_desc.toTextUi(),
                bgColor = R.color.guide_bg_fertilizing
            )
        }
        ObjectGuideType.Humidity -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_humidity.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_humidity_title.toTextUi(),
                description = R.string.guide_item_humidity_desc.toTextUi(),
                bgColor = R.color.guide_bg_humidity
            )
        }
        ObjectGuideType.PestsAndDiseases -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_pests_diseases.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_pests_diseases_title.toTextUi(),
                description = R.string.guide_item_pests_diseases_desc.toTextUi(),
                bgColor = R.color.guide_bg_pests_and_diseases
            )
        }
        ObjectGuideType.Repotting -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_repotting.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_repotting_title.toTextUi(),
                description = R.string.guide_item_repotting_desc.toTextUi(),
                bgColor = R.color.guide_bg_repotting
            )
        }
        ObjectGuideType.Soil -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_soil.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_soil_title.toTextUi(),
                description = R.string.guide_item_soil_desc.toTextUi(),
                bgColor = R.color.guide_bg_soil
            )
        }
        ObjectGuideType.Sunlight -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_sunlight.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_sunlight_title.toTextUi(),
                description = R.string.guide_item_sunlight_desc.toTextUi(),
                bgColor = R.color.guide_bg_sunlight
            )
        }
        ObjectGuideType.Temperature -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_temperature.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_temperature_title.toTextUi(),
                description = R.string.guide_item_temperature_desc.toTextUi(),
                bgColor = R.color.guide_bg_temperature
            )
        }
        // Watering guides are matched one subtype at a time, with no catch-all Watering branch.
        // Each plant group therefore has its own drawable, strings and colour.
        ObjectGuideType.Watering.Flowering -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_watering_flowering.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_watering_flowering_title.toTextUi(),
                description = R.string.guide_item_watering_flowering_desc.toTextUi(),
                bgColor = R.color.guide_bg_watering_flowering
            )
        }
        ObjectGuideType.Watering.Foliage -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_watering_foliage.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_watering_foliage_title.toTextUi(),
                description = R.string.guide_item_watering_foliage_desc.toTextUi(),
                bgColor = R.color.guide_bg_watering_foliage
            )
        }
        ObjectGuideType.Watering.Herbs -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_watering_herbs.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_watering_herbs_title.toTextUi(),
                description = R.string.guide_item_watering_herbs_desc.toTextUi(),
                bgColor = R.color.guide_bg_watering_herbs
            )
        }
        ObjectGuideType.Watering.Shrubs -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_watering_shrubs.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_watering_shrubs_title.toTextUi(),
                description = R.string.guide_item_watering_shrubs_desc.toTextUi(),
                bgColor = R.color.guide_bg_watering_shrubs
            )
        }
        ObjectGuideType.Watering.Succulents -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_watering_succulent.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_watering_succulents_title.toTextUi(),
                description = R.string.guide_item_watering_succulents_desc.toTextUi(),
                bgColor = R.color.guide_bg_watering_succulents
            )
        }
        ObjectGuideType.Watering.Trees -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_watering_trees.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_watering_trees_title.toTextUi(),
                description = R.string.guide_item_watering_trees_desc.toTextUi(),
                bgColor = R.color.guide_bg_watering_trees
            )
        }
        ObjectGuideType.Watering.Vegetables -> {
            GuideUi(
                contentId = contentPreview.contentId,
                isNew = contentPreview.isNew,
                isInFavorite = contentPreview.inBookmark,
                tag = contentPreview.tagIdentifier.toModelUi(),
                image = R.drawable.ic_guide_item_title_watering_vegetables.toImageUi(),
                objectGuideType = objectGuideType,
                title = R.string.guide_item_watering_vegetables_title.toTextUi(),
                description = R.string.guide_item_watering_vegetables_desc.toTextUi(),
                bgColor = R.color.guide_bg_watering_vegetables
            )
        }
    }
}
