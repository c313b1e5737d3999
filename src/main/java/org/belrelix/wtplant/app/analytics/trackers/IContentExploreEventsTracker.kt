/*
 * Analytics events for explore content: opening each kind of item, bookmarking, the bookmarks
 * screen, and the filter, tips and survey buttons. Most open events carry the item's Filter
 * category and its OpenFrom entry point; guides carry an IGuideEventsTracker.GuideType instead of
 * a Filter.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IContentExploreEventsTracker {

    fun trackOpenInsightBtn(filter: Filter, openFrom: OpenFrom)
    fun trackOpenUsefulTipBtn(filter: Filter, openFrom: OpenFrom)
    fun trackOpenInfographicBtn(filter: Filter, openFrom: OpenFrom)
    fun trackOpenVideoBtn(filter: Filter, openFrom: OpenFrom)
    fun trackOpenGuideBtn(openFrom: OpenFrom, type: IGuideEventsTracker.GuideType)
    fun trackOpenPopularPlantBtn(filter: Filter, openFrom: OpenFrom)
    /**
     * Type names the kind of item bookmarked, and its six constants mirror the six trackOpen
     * methods.
     */
    fun trackBookmarkBtn(filter: Filter, type: Type)
    fun trackBookmarksScreenShown()
    fun trackGuideTipsBtn()
    fun trackFilterBtn(filter: Filter?)
    fun trackSurveyBtn()

    enum class Filter {
        INTERIOR, PARKS_GARDENS, WATERING, TEMPERATURE, SUNLIGHT, SOIL, FERTILIZING, HUMIDITY, REPOTTING,
        PESTS_DISEASES, TOP_LISTS, HOLIDAYS, CARE_GUIDES, POPULAR_PLANT, ROCKS, MUSHROOMS, INSECTS
    }

    enum class Type {
        INSIGHT, USEFUL_TIPS, POPULAR_PLANT, INFOGRAPHIC, VIDEO, GUIDE
    }

    enum class OpenFrom {
        EXPLORE, BOOKMARKS, EXPLORE_MORE, SURVEY, INSECT_DESCR, DEEP_LINK
    }
}
