/*
 * Sends Explore content interactions to the injected IAnalyticEventTracker: opening insights,
 * tips, infographics, videos, guides and popular plants; bookmarking; showing the bookmarks
 * screen; and pressing the filter, guide tips and survey buttons. Each method converts its enum
 * arguments to lower-case strings through the private toData extensions and wraps them in one
 * event. The filter gives the content category, OpenFrom gives where the item was opened, and Type
 * gives which kind of item was bookmarked. No state is kept between calls.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionBookmarkBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionFilterBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionGuideOpenBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionGuideTipsBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionOpenInfographic
import org.belrelix.wtplant.app.analytics.model.event.ActionOpenInsight
import org.belrelix.wtplant.app.analytics.model.event.ActionOpenPopularPlant
import org.belrelix.wtplant.app.analytics.model.event.ActionOpenTip
import org.belrelix.wtplant.app.analytics.model.event.ActionOpenVideo
import org.belrelix.wtplant.app.analytics.model.event.ActionSurveyBtn
import org.belrelix.wtplant.app.analytics.model.event.ViewBookmarkScreen

internal class ContentExploreEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IContentExploreEventsTracker {

    /**
     * The four open methods for insights, tips, infographics and videos share one shape: the
     * filter string first, then the place the item was opened from. For example, SOIL opened from
     * BOOKMARKS gives ActionOpenInsight("soil", "bookmarks").
     */
    override fun trackOpenInsightBtn(filter: IContentExploreEventsTracker.Filter, openFrom: IContentExploreEventsTracker.OpenFrom) {
        tracker.trackEvent(ActionOpenInsight(filter.toData(), openFrom.toData()))
    }

    override fun trackOpenUsefulTipBtn(filter: IContentExploreEventsTracker.Filter, openFrom: IContentExploreEventsTracker.OpenFrom) {
        tracker.trackEvent(ActionOpenTip(filter.toData(), openFrom.toData()))
    }

    override fun trackOpenInfographicBtn(filter: IContentExploreEventsTracker.Filter, openFrom: IContentExploreEventsTracker.OpenFrom) {
        tracker.trackEvent(ActionOpenInfographic(filter.toData(), openFrom.toData()))
    }

    override fun trackOpenVideoBtn(filter: IContentExploreEventsTracker.Filter, openFrom: IContentExploreEventsTracker.OpenFrom) {
        tracker.trackEvent(ActionOpenVideo(filter.toData(), openFrom.toData()))
    }

    /**
     * Guide opens carry the OpenFrom string, and the guide type goes through its own toData
     * conversion instead of the filter mapping.
     */
    override fun trackOpenGuideBtn(openFrom: IContentExploreEventsTracker.OpenFrom, type: IGuideEventsTracker.GuideType) {
        tracker.trackEvent(ActionGuideOpenBtn(openFrom.toData(), type.toData()))
    }

    override fun trackOpenPopularPlantBtn(filter: IContentExploreEventsTracker.Filter, openFrom: IContentExploreEventsTracker.OpenFrom) {
        tracker.trackEvent(ActionOpenPopularPlant(openFrom.toData()))
    }

    override fun trackBookmarkBtn(filter: IContentExploreEventsTracker.Filter, type: IContentExploreEventsTracker.Type) {
        // Records both the filter and the kind of item bookmarked: for example, POPULAR_PLANT
        // under TOP_LISTS gives ActionBookmarkBtn("top_lists", "popular_plant").
        tracker.trackEvent(ActionBookmarkBtn(filter.toData(), type.toData()))
    }

    override fun trackBookmarksScreenShown() {
        // ViewBookmarkScreen is built fresh on each call rather than used as a shared object.
        tracker.trackEvent(ViewBookmarkScreen())
    }

    override fun trackGuideTipsBtn() {
        tracker.trackEvent(ActionGuideTipsBtn)
    }

    override fun trackFilterBtn(filter: IContentExploreEventsTracker.Filter?) {
        // A null filter sends no event, so callers can pass an unset filter without checking it
        // first.
        if (filter != null) tracker.trackEvent(ActionFilterBtn(filter.toData()))
    }

    override fun trackSurveyBtn() {
        tracker.trackEvent(ActionSurveyBtn)
    }

    /**
     * Every category maps to its own snake_case label. Some values, such as POPULAR_PLANT, share
     * text with the Type mapping, so the same string can appear in either field of
     * ActionBookmarkBtn.
     */
    private fun IContentExploreEventsTracker.Filter.toData(): String {
        return when (this) {
            IContentExploreEventsTracker.Filter.INTERIOR -> "interior"
            IContentExploreEventsTracker.Filter.PARKS_GARDENS -> "parks_gardens"
            IContentExploreEventsTracker.Filter.WATERING -> "watering"
            IContentExploreEventsTracker.Filter.TEMPERATURE -> "temperature"
            IContentExploreEventsTracker.Filter.SUNLIGHT -> "sunlight"
            IContentExploreEventsTracker.Filter.SOIL -> "soil"
            IContentExploreEventsTracker.Filter.FERTILIZING -> "fertilizing"
            IContentExploreEventsTracker.Filter.HUMIDITY -> "humidity"
            IContentExploreEventsTracker.Filter.REPOTTING -> "repotting"
            IContentExploreEventsTracker.Filter.PESTS_DISEASES -> "pests_diseases"
            IContentExploreEventsTracker.Filter.TOP_LISTS -> "top_lists"
            IContentExploreEventsTracker.Filter.HOLIDAYS -> "holidays"
            IContentExploreEventsTracker.Filter.CARE_GUIDES -> "care_guides"
            IContentExploreEventsTracker.Filter.POPULAR_PLANT -> "popular_plant"
            IContentExploreEventsTracker.Filter.ROCKS -> "rocks"
            IContentExploreEventsTracker.Filter.MUSHROOMS -> "mushrooms"
            IContentExploreEventsTracker.Filter.INSECTS -> "insects"
        }
    }

    /**
     * Item kinds used only by the bookmark event; for example, USEFUL_TIPS becomes "useful_tips".
     */
    private fun IContentExploreEventsTracker.Type.toData(): String {
        return when (this) {
            IContentExploreEventsTracker.Type.INSIGHT -> "insight"
            IContentExploreEventsTracker.Type.USEFUL_TIPS -> "useful_tips"
            IContentExploreEventsTracker.Type.POPULAR_PLANT -> "popular_plant"
            IContentExploreEventsTracker.Type.INFOGRAPHIC -> "infographic"
            IContentExploreEventsTracker.Type.VIDEO -> "video"
            IContentExploreEventsTracker.Type.GUIDE -> "guide"
        }
    }

    /**
     * Entry-point labels: DEEP_LINK gives "deep_link", the same text the camera events use for
     * their deep link modes.
     */
    private fun IContentExploreEventsTracker.OpenFrom.toData(): String {
        return when (this) {
            IContentExploreEventsTracker.OpenFrom.EXPLORE -> "explore"
            IContentExploreEventsTracker.OpenFrom.BOOKMARKS -> "bookmarks"
            IContentExploreEventsTracker.OpenFrom.EXPLORE_MORE -> "explore_more"
            IContentExploreEventsTracker.OpenFrom.SURVEY -> "survey"
            IContentExploreEventsTracker.OpenFrom.INSECT_DESCR -> "insect_descr"
            IContentExploreEventsTracker.OpenFrom.DEEP_LINK -> "deep_link"
        }
    }
}
