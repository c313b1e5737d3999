/*
 * Sends search screen analytics. Screen views are tagged with the mode the screen is shown in,
 * collection button taps are tagged with a plant category, and the filter hint, filter button and
 * show-results events are also sent. Two overloaded toData functions turn the Type and Mode enums
 * into the exact label strings the events carry. The class keeps no state, so calls are
 * independent.
 */
package org.belrelix.wtplant.app.analytics.trackers

import java.util.Date

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCollectionBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionFiltersBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.FiltersResultBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewFiltersHintEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewSearchEvent
import org.belrelix.wtplant.app.analytics.trackers.ISearchScreenEventsTracker.Type

class SearchScreenEventsTracker(
    private val tracker: IAnalyticEventTracker
) : ISearchScreenEventsTracker {

    /**
     * The category is converted by the Type overload of toData; SUCCULENTS, for example, becomes
     * "Succulent&Cacti".
     */
    override fun trackActionCollectionBtnEvent(nowDate: Date, type: Type) {
        tracker.trackEvent(ActionCollectionBtnEvent(
            type = toData(type)
        ))
    }

    override fun trackFiltersBtnClicked() {
        // The filters button event is tagged with the constant "search".
        tracker.trackEvent(ActionFiltersBtnEvent(DATA_FROM_SEARCH))
    }

    override fun trackFiltersHintView() {
        tracker.trackEvent(ViewFiltersHintEvent)
    }

    override fun trackFiltersShowResultsBtnClicked() {
        tracker.trackEvent(FiltersResultBtnEvent)
    }

    override fun trackScreenShown(mode: ISearchScreenEventsTracker.Mode) {
        tracker.trackEvent(ViewSearchEvent(
            mode = toData(mode)
        ))
    }


    /**
     * The labels mix case styles and some are shortened, such as VEGETABLES to "Veg", so reports
     * must match them exactly. The when has no else branch, so a new Type fails to compile until
     * it is mapped here.
     */
    private fun toData(type: Type): String {
        return when(type) {

            Type.SUCCULENTS -> {
                "Succulent&Cacti"
            }

            Type.FLOWERING -> {
                "Flowering"
            }

            Type.FOLIAGE -> {
                "Foliage"
            }

            Type.TREES -> {
                "Trees"
            }

            Type.SHRUBS -> {
                "Shrubs"
            }

            Type.VEGETABLES -> {
                "Veg"
            }

            Type.HERBS -> {
                "Herbs"
            }

            Type.MUSHROOMS -> {
                "Mushrooms"
            }
        }
    }

    /**
     * Mode labels also follow no single style: HOME is "mainScreen" and CAROUSEL_WRONG_RESULT is
     * "wrong_result". EXPLORE_RECOMMENDS uses the same label as the matching From value in
     * SetReminderEventsTracker.
     */
    private fun toData(mode: ISearchScreenEventsTracker.Mode): String {
        return when(mode) {
            ISearchScreenEventsTracker.Mode.HOME -> {
                "mainScreen"
            }

            ISearchScreenEventsTracker.Mode.MY_PLANTS -> {
                "MyPlants"
            }

            ISearchScreenEventsTracker.Mode.CAROUSEL_WRONG_RESULT -> {
                "wrong_result"
            }

            ISearchScreenEventsTracker.Mode.EXPLORE_RECOMMENDS -> {
                "NatureID_recommends"
            }
        }
    }

    companion object {
        private const val DATA_FROM_SEARCH = "search"
    }
}
