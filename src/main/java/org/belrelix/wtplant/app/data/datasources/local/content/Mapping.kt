package org.belrelix.wtplant.app.data.datasources.local.content

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.local.toDomain
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark
import org.belrelix.wtplant.app.data.datasources.model.content.BookmarkDeleted
import org.belrelix.wtplant.app.data.datasources.model.content.BookmarkWithContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.database.model.content.BookmarkDb
import org.belrelix.wtplant.database.model.content.BookmarkDeletedDb
import org.belrelix.wtplant.database.model.content.BookmarkWithContentItemDbView
import org.belrelix.wtplant.database.model.content.ContentGuideDb
import org.belrelix.wtplant.database.model.content.ContentItemDb
import org.belrelix.wtplant.database.model.content.ContentItemWithBookmarkDbView
import org.belrelix.wtplant.database.model.content.ContentTypeDb
import org.belrelix.wtplant.database.model.content.TagIdentifierDb
import java.util.Calendar

/**
 * inBookmark is true whenever any bookmark row is joined, including one flagged needToBeDeleted,
 * unlike the bookmark-view mapping below, which hides such rows.
 */
fun ContentItemWithBookmarkDbView.toDomain(mapper: Json): IContentWithBookmark =
    ContentItemWithBookmark(
        contentItem = contentItemDb.toDomain(mapper),
        inBookmark = bookmarkDb != null
    )

/**
 * Returns null when the view has no content row, so a bookmark whose item is missing is dropped. A
 * bookmark marked needToBeDeleted still maps, but with inBookmark false.
 */
fun BookmarkWithContentItemDbView.toDomain(mapper: Json): IContentWithBookmark? =
    contentItemDb?.toDomain(mapper)?.let { content ->
        BookmarkWithContentItem(
            contentItem = content,
            inBookmark = bookmarkDb.needToBeDeleted.not()
        )
    }

/**
 * The content type is converted once and reused because the domain value selects the payload
 * decoder; a null dataContent column skips decoding, and an undecodable one also yields a null
 * payload instead of failing the whole item.
 */
fun ContentItemDb.toDomain(mapper: Json): ContentItem {
    val contentType = contentType.toDomain()
    return ContentItem(
        contentType = contentType,
        contentId = contentId,
        lang = lang.toDomain(),
        ref = ref,
        date = date,
        tagIdentifier = tagIdentifier.toDomain(),
        dataContent = dataContent?.toDomain(mapper, contentType),
        dateUpdate = dateUpdate,
        isRead = isRead
    )
}

/**
 * A null tag stays null here through the safe call, whereas content items map a missing tag to
 * INNER_TAG_UNKNOWN.
 */
fun BookmarkDb.toDomain(): Bookmark = Bookmark(
    contentId = contentId,
    contentType = contentType.toDomain(),
    serverId = serverId,
    tagIdentifier = tagIdentifier?.toDomain(),
    dateCreated = dateCreated,
    needToBeDeleted = needToBeDeleted
)

/**
 * Only the server and content ids are carried over.
 */
fun BookmarkDeletedDb.toDomain(): BookmarkDeleted = BookmarkDeleted(
    serverId = serverId,
    contentId = contentId,
)

/**
 * The when has no else branch, so it is exhaustive over the sealed payload types; adding a subtype
 * requires a branch here and a matching decoder branch keyed by content type below. A null payload
 * produces a null column.
 */
private fun ContentItem.IPolymorphicContent?.toData(mapper: Json): String? = when (this) {
    null -> null
    is ContentItem.BlogVideo -> toData(mapper)
    is ContentItem.DailyInsight -> toData(mapper)
    is ContentItem.Guide -> toData(mapper)
    is ContentItem.Infographic -> toData(mapper)
    is ContentItem.PopularPlant -> toData(mapper)
    is ContentItem.UsefulTip -> toData(mapper)
    is ContentItem.Survey -> toData(mapper)
    is ContentItem.BotanicalTeam -> toData(mapper)
}

private fun ContentItem.Guide.toData(mapper: Json): String {
    val guide: ContentGuideDb? = when(objectGuideType) {
        ObjectGuideType.Fertilizing -> ContentGuideDb.FERTILIZING
        ObjectGuideType.Humidity -> ContentGuideDb.HUMIDITY
        ObjectGuideType.Soil -> ContentGuideDb.SOIL
        ObjectGuideType.Temperature -> ContentGuideDb.TEMPERATURE
        ObjectGuideType.Sunlight -> ContentGuideDb.SUNLIGHT
        ObjectGuideType.Repotting -> ContentGuideDb.REPOTTING
        ObjectGuideType.PestsAndDiseases -> ContentGuideDb.PESTS_AND_DISEASES
        ObjectGuideType.Watering.Foliage -> ContentGuideDb.WATERING_FOLIAGE
        ObjectGuideType.Watering.Shrubs -> ContentGuideDb.WATERING_SHRUBS
        ObjectGuideType.Watering.Herbs -> ContentGuideDb.WATERING_HERBS
        ObjectGuideType.Watering.Flowering -> ContentGuideDb.WATERING_FLOWERING
        ObjectGuideType.Watering.Succulents -> ContentGuideDb.WATERING_SUCCULENTS
        ObjectGuideType.Watering.Trees -> ContentGuideDb.WATERING_TREES
        ObjectGuideType.Watering.Vegetables -> ContentGuideDb.WATERING_VEGETABLES
    }
    // getOrThrow rethrows any encoding exception, so a failure aborts ContentItem.toData instead
    // of storing a null or partial payload.
    return runCatching {
        guide ?: throw NullPointerException("obj is null")
        mapper.encodeToString(serializer<ContentGuideDb>(), guide)
    }.getOrThrow()
}

/**
 * Each encoder uses the concrete subtype's own serializer, so the JSON carries no class
 * discriminator, and reading it back depends entirely on the content type column to pick the same
 * serializer.
 */
private fun ContentItem.Survey?.toData(mapper: Json): String =
    runCatching {
        this ?: throw NullPointerException("obj is null")
        mapper.encodeToString(ContentItem.Survey.serializer(), this)
    }.getOrThrow()

private fun ContentItem.BotanicalTeam?.toData(mapper: Json): String =
    runCatching {
        this ?: throw NullPointerException("obj is null")
        mapper.encodeToString(ContentItem.BotanicalTeam.serializer(), this)
    }.getOrThrow()

private fun ContentItem.BlogVideo?.toData(mapper: Json): String? =
    runCatching {
        this ?: throw NullPointerException("obj is null")
        mapper.encodeToString(ContentItem.BlogVideo.serializer(), this)
    }.getOrThrow()

private fun ContentItem.DailyInsight?.toData(mapper: Json): String? =
    runCatching {
        this ?: throw NullPointerException("obj is null")
        mapper.encodeToString(ContentItem.DailyInsight.serializer(), this)
    }.getOrThrow()

private fun ContentItem.Infographic?.toData(mapper: Json): String? =
    runCatching {
        this ?: throw NullPointerException("obj is null")
        mapper.encodeToString(ContentItem.Infographic.serializer(), this)
    }.getOrThrow()

private fun ContentItem.PopularPlant?.toData(mapper: Json): String? =
    runCatching {
        this ?: throw NullPointerException("obj is null")
        mapper.encodeToString(ContentItem.PopularPlant.serializer(), this)
    }.getOrThrow()

private fun ContentItem.UsefulTip?.toData(mapper: Json): String? =
    runCatching {
        this ?: throw NullPointerException("obj is null")
        mapper.encodeToString(ContentItem.UsefulTip.serializer(), this)
    }.getOrThrow()

/**
 * The decoder is chosen by the content type column, not by inspecting the JSON. A null string or
 * any decoding exception is caught by runCatching and returned as null through getOrNull, so a
 * corrupt or mismatched payload leaves the item without content rather than throwing.
 */
private fun String?.toDomain(
    mapper: Json,
    contentTypeDomain: ContentType,
): ContentItem.IPolymorphicContent? =
    when (contentTypeDomain) {
        ContentType.BOTANICAL_TEAM -> {
            runCatching {
                this ?: throw NullPointerException("json is null")
                mapper.decodeFromString(ContentItem.BotanicalTeam.serializer(), this)
            }.getOrNull()
        }

        ContentType.SURVEY -> {
            runCatching {
                this ?: throw NullPointerException("json is null")
                mapper.decodeFromString(ContentItem.Survey.serializer(), this)
            }.getOrNull()
        }

        ContentType.BLOG_VIDEO -> runCatching {
            this ?: throw NullPointerException("json is null")
            mapper.decodeFromString(ContentItem.BlogVideo.serializer(), this)
        }.getOrNull()

        ContentType.DAILY_INSIGHT -> runCatching {
            this ?: throw NullPointerException("json is null")
            mapper.decodeFromString(ContentItem.DailyInsight.serializer(), this)
        }.getOrNull()

        // Guides decode through the stored enum constant, mirroring Guide.toData, instead of
        // deserializing ContentItem.Guide directly.
        ContentType.GUIDE -> toDomainGuide(mapper)

        ContentType.INFOGRAPHIC -> runCatching {
            this ?: throw NullPointerException("json is null")
            mapper.decodeFromString(ContentItem.Infographic.serializer(), this)
        }.getOrNull()

        ContentType.POPULAR_PLANT -> runCatching {
            this ?: throw NullPointerException("json is null")
            mapper.decodeFromString(ContentItem.PopularPlant.serializer(), this)
        }.getOrNull()

        ContentType.USEFUL_TIP -> runCatching {
            this ?: throw NullPointerException("json is null")
            mapper.decodeFromString(ContentItem.UsefulTip.serializer(), this)
        }.getOrNull()
    }

private fun String?.toDomainGuide(
    mapper: Json,
): ContentItem.Guide? {
    return runCatching {
        val result = if (this != null) {
            mapper.decodeFromString(serializer<ContentGuideDb>(), this)
        } else {
            null
        }
        result ?: throw NullPointerException("json is null")
        result
    }.getOrNull()
        ?.toDomain()
}

/**
 * This is the reverse of the table in Guide.toData; a constant added to only one of the two tables
 * would stop guides from round-tripping.
 */
private fun ContentGuideDb.toDomain(): ContentItem.Guide {
    return when (this) {
        ContentGuideDb.REPOTTING -> ObjectGuideType.Repotting
        ContentGuideDb.SUNLIGHT -> ObjectGuideType.Sunlight
        ContentGuideDb.SOIL -> ObjectGuideType.Soil
        ContentGuideDb.TEMPERATURE -> ObjectGuideType.Temperature
        ContentGuideDb.HUMIDITY -> ObjectGuideType.Humidity
        ContentGuideDb.FERTILIZING -> ObjectGuideType.Fertilizing
        ContentGuideDb.PESTS_AND_DISEASES -> ObjectGuideType.PestsAndDiseases
        ContentGuideDb.WATERING_TREES -> ObjectGuideType.Watering.Trees
        ContentGuideDb.WATERING_SUCCULENTS -> ObjectGuideType.Watering.Succulents
        ContentGuideDb.WATERING_HERBS -> ObjectGuideType.Watering.Herbs
        ContentGuideDb.WATERING_FOLIAGE -> ObjectGuideType.Watering.Foliage
        ContentGuideDb.WATERING_FLOWERING -> ObjectGuideType.Watering.Flowering
        ContentGuideDb.WATERING_VEGETABLES -> ObjectGuideType.Watering.Vegetables
        ContentGuideDb.WATERING_SHRUBS -> ObjectGuideType.Watering.Shrubs
    }.let {
        ContentItem.Guide(
            objectGuideType = it
        )
    }
}

private fun ContentTypeDb.toDomain(): ContentType =
    when (this) {
        ContentTypeDb.BLOG_VIDEO -> ContentType.BLOG_VIDEO
        ContentTypeDb.DAILY_INSIGHT -> ContentType.DAILY_INSIGHT
        ContentTypeDb.GUIDE -> ContentType.GUIDE
        ContentTypeDb.INFOGRAPHIC -> ContentType.INFOGRAPHIC
        ContentTypeDb.POPULAR_PLANT -> ContentType.POPULAR_PLANT
        ContentTypeDb.USEFUL_TIP -> ContentType.USEFUL_TIP
        ContentTypeDb.SURVEY -> ContentType.SURVEY
        ContentTypeDb.BOTANICAL_TEAM -> ContentType.BOTANICAL_TEAM
    }

/**
 * A stored null tag reads back as INNER_TAG_UNKNOWN, so the domain item always has a non-null tag.
 */
private fun TagIdentifierDb?.toDomain(): TagIdentifier =
    when (this) {
        null -> TagIdentifier.INNER_TAG_UNKNOWN
        TagIdentifierDb.PESTS_DISEASES -> TagIdentifier.PESTS_DISEASES
        TagIdentifierDb.REPOTTING -> TagIdentifier.REPOTTING
        TagIdentifierDb.SOIL -> TagIdentifier.SOIL
        TagIdentifierDb.SUNLIGHT -> TagIdentifier.SUNLIGHT
        TagIdentifierDb.FERTILIZING -> TagIdentifier.FERTILIZING
        TagIdentifierDb.HUMIDITY -> TagIdentifier.HUMIDITY
        TagIdentifierDb.TEMPERATURE -> TagIdentifier.TEMPERATURE
        TagIdentifierDb.WATERING -> TagIdentifier.WATERING
        TagIdentifierDb.ROCKS -> TagIdentifier.ROCKS
        TagIdentifierDb.MUSHROOMS -> TagIdentifier.MUSHROOMS
        TagIdentifierDb.INSECTS -> TagIdentifier.INSECTS
        TagIdentifierDb.HOLIDAYS -> TagIdentifier.HOLIDAYS
        TagIdentifierDb.PARKS_GARDENS -> TagIdentifier.PARKS_GARDENS
        TagIdentifierDb.CARE_GUIDES -> TagIdentifier.CARE_GUIDES
        TagIdentifierDb.INTERIOR -> TagIdentifier.INTERIOR
        TagIdentifierDb.TOP_LISTS -> TagIdentifier.TOP_LISTS
        TagIdentifierDb.POPULAR_PLANT -> TagIdentifier.POPULAR_PLANT
    }

/**
 * dateUpdate is set to the current time on every conversion, ignoring the domain value, so each
 * write stamps the row. isRead is stored as true only when it equals true.
 */
fun ContentItem.toData(mapper: Json): ContentItemDb = ContentItemDb(
    contentType = contentType.toData(),
    contentId = contentId,
    lang = lang.toData(),
    ref = ref,
    date = date,
    tagIdentifier = tagIdentifier.toData(),
    dataContent = dataContent.toData(mapper),
    dateUpdate = Calendar.getInstance(),
    isRead = isRead == true
)

/**
 * needToBeDeleted is copied as is, so a pending deletion survives the write and
 * BookmarkWithContentItemDbView later reads that row as not bookmarked.
 */
fun Bookmark.toData(): BookmarkDb = BookmarkDb(
    contentId = contentId,
    contentType = contentType.toData(),
    serverId = serverId,
    tagIdentifier = tagIdentifier?.toData(),
    dateCreated = dateCreated,
    needToBeDeleted = needToBeDeleted,
)

fun ContentType.toData(): ContentTypeDb {
    return when (this) {
        ContentType.BLOG_VIDEO -> ContentTypeDb.BLOG_VIDEO
        ContentType.DAILY_INSIGHT -> ContentTypeDb.DAILY_INSIGHT
        ContentType.GUIDE -> ContentTypeDb.GUIDE
        ContentType.INFOGRAPHIC -> ContentTypeDb.INFOGRAPHIC
        ContentType.POPULAR_PLANT -> ContentTypeDb.POPULAR_PLANT
        ContentType.USEFUL_TIP -> ContentTypeDb.USEFUL_TIP
        ContentType.SURVEY -> ContentTypeDb.SURVEY
        ContentType.BOTANICAL_TEAM -> ContentTypeDb.BOTANICAL_TEAM
    }
}

/**
 * Both internal tags map to null, so neither survives a round trip. For example, an item tagged
 * INNER_TAG_SURVEY is written with a null tag and reads back as INNER_TAG_UNKNOWN.
 */
fun TagIdentifier.toData(): TagIdentifierDb? =
    when (this) {
        TagIdentifier.INNER_TAG_UNKNOWN -> null
        TagIdentifier.INNER_TAG_SURVEY -> null
        TagIdentifier.PESTS_DISEASES -> TagIdentifierDb.PESTS_DISEASES
        TagIdentifier.REPOTTING -> TagIdentifierDb.REPOTTING
        TagIdentifier.SOIL -> TagIdentifierDb.SOIL
        TagIdentifier.SUNLIGHT -> TagIdentifierDb.SUNLIGHT
        TagIdentifier.FERTILIZING -> TagIdentifierDb.FERTILIZING
        TagIdentifier.HUMIDITY -> TagIdentifierDb.HUMIDITY
        TagIdentifier.TEMPERATURE -> TagIdentifierDb.TEMPERATURE
        TagIdentifier.WATERING -> TagIdentifierDb.WATERING
        TagIdentifier.ROCKS -> TagIdentifierDb.ROCKS
        TagIdentifier.MUSHROOMS -> TagIdentifierDb.MUSHROOMS
        TagIdentifier.INSECTS -> TagIdentifierDb.INSECTS
        TagIdentifier.HOLIDAYS -> TagIdentifierDb.HOLIDAYS
        TagIdentifier.PARKS_GARDENS -> TagIdentifierDb.PARKS_GARDENS
        TagIdentifier.CARE_GUIDES -> TagIdentifierDb.CARE_GUIDES
        TagIdentifier.INTERIOR -> TagIdentifierDb.INTERIOR
        TagIdentifier.TOP_LISTS -> TagIdentifierDb.TOP_LISTS
        TagIdentifier.POPULAR_PLANT -> TagIdentifierDb.POPULAR_PLANT
    }
