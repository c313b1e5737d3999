/*
 * Turns explore content items into analytics tracker calls. toAnalytic maps a content tag to a
 * filter value. The trackOpenEvent overloads for UI items and for domain content items both work
 * out the content type, filter and optional guide type, then pass them to the third overload,
 * which picks the tracker method for that content type. The bookmark helper builds its own filter
 * and type the same way. An item whose tag has no filter, or whose content type is not handled, is
 * dropped without sending any event.
 */
package org.belrelix.wtplant.app.view.explore

import org.belrelix.wtplant.app.analytics.toAnalyticsGuideType
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker.Filter
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker.OpenFrom
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker.Type
import org.belrelix.wtplant.app.analytics.trackers.IGuideEventsTracker.GuideType
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.GuideUi
import org.belrelix.wtplant.app.view.explore.model.toDomain
import org.belrelix.wtplant.app.view.explore.model.toDomainContentType

/**
 * The two inner tags map to null, and every caller in this file treats null as "send no event".
 */
fun TagIdentifier.toAnalytic(): Filter? {
    return when (this) {
        TagIdentifier.REPOTTING -> Filter.REPOTTING
        TagIdentifier.SUNLIGHT -> Filter.SUNLIGHT
        TagIdentifier.SOIL -> Filter.SOIL
        TagIdentifier.TEMPERATURE -> Filter.TEMPERATURE
        TagIdentifier.HUMIDITY -> Filter.HUMIDITY
        TagIdentifier.FERTILIZING -> Filter.FERTILIZING
        TagIdentifier.PESTS_DISEASES -> Filter.PESTS_DISEASES
        TagIdentifier.WATERING -> Filter.WATERING
        TagIdentifier.INTERIOR -> Filter.INTERIOR
        TagIdentifier.TOP_LISTS -> Filter.TOP_LISTS
        TagIdentifier.POPULAR_PLANT -> Filter.POPULAR_PLANT
        TagIdentifier.HOLIDAYS -> Filter.HOLIDAYS
        TagIdentifier.PARKS_GARDENS -> Filter.PARKS_GARDENS
        TagIdentifier.CARE_GUIDES -> Filter.CARE_GUIDES
        TagIdentifier.ROCKS -> Filter.ROCKS
        TagIdentifier.MUSHROOMS -> Filter.MUSHROOMS
        TagIdentifier.INSECTS -> Filter.INSECTS
        TagIdentifier.INNER_TAG_UNKNOWN,
        TagIdentifier.INNER_TAG_SURVEY -> null
    }
}

/**
 * Sends one bookmark event only when both the filter and the type resolve, so an item tagged
 * INNER_TAG_SURVEY records nothing.
 */
fun IContentExploreEventsTracker.trackActionBookmarkBtn(item: ExploreContentItemUi) {
    // The filter is checked first, so an item with an unmapped tag returns before its content type
    // is read.
    val filter = item.toDomain().toAnalytic() ?: return
    // Content types not listed here end the call without tracking.
    val type = when (item.toDomainContentType()) {
        ContentType.DAILY_INSIGHT -> Type.INSIGHT
        ContentType.INFOGRAPHIC -> Type.INFOGRAPHIC
        ContentType.USEFUL_TIP -> Type.USEFUL_TIPS
        ContentType.POPULAR_PLANT -> Type.POPULAR_PLANT
        ContentType.BLOG_VIDEO -> Type.VIDEO
        ContentType.GUIDE -> Type.GUIDE
        else -> return
    }
    trackBookmarkBtn(filter, type)
}

/**
 * Overload for UI items, where the guide type can be read only when the item is a GuideUi.
 */
fun IContentExploreEventsTracker.trackOpenEvent(
    item: ExploreContentItemUi,
    openFrom: OpenFrom
) {
    // The `?: return` inside the argument list leaves the whole function before the tracker is
    // called, so nothing is recorded for unmapped tags.
    this.trackOpenEvent(
        item.toDomainContentType(),
        item.toDomain().toAnalytic() ?: return,
        openFrom,
        (item as? GuideUi)?.objectGuideType?.toAnalyticsGuideType()
    )
}

/**
 * Overload for domain items, where the guide type comes from dataContent when it is a
 * ContentItem.Guide.
 */
fun IContentExploreEventsTracker.trackOpenEvent(
    item: ContentItem,
    openFrom: OpenFrom
) {
    this.trackOpenEvent(
        item.contentType,
        item.tagIdentifier.toAnalytic() ?: return,
        openFrom,
        (item.dataContent as? ContentItem.Guide)?.objectGuideType?.toAnalyticsGuideType()
    )
}

/**
 * Routes to one tracker method per content type, and each of those methods takes the filter
 * together with the open source.
 */
fun IContentExploreEventsTracker.trackOpenEvent(
    contentType: ContentType,
    filter: Filter,
    openFrom: OpenFrom,
    guideType: GuideType?
) {
    when (contentType) {
        ContentType.DAILY_INSIGHT -> trackOpenInsightBtn(filter, openFrom)
        ContentType.INFOGRAPHIC -> trackOpenInfographicBtn(filter, openFrom)
        ContentType.USEFUL_TIP -> trackOpenUsefulTipBtn(filter, openFrom)
        ContentType.POPULAR_PLANT -> trackOpenPopularPlantBtn(filter, openFrom)
        ContentType.BLOG_VIDEO -> trackOpenVideoBtn(filter, openFrom)
        // The guide event uses openFrom and the guide type but not the filter, and it is skipped
        // when no guide type was found.
        ContentType.GUIDE -> {
            if (guideType != null) {
                trackOpenGuideBtn(openFrom, guideType)
            }
        }
        else -> return
    }
}
