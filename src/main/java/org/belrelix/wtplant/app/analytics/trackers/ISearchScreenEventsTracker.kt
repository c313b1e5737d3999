/*
 * Declares search screen tracking calls for screen views, filters and collection buttons.
 */
package org.belrelix.wtplant.app.analytics.trackers

import java.util.Date

interface ISearchScreenEventsTracker {

    enum class Mode {
        HOME,
        MY_PLANTS,
        CAROUSEL_WRONG_RESULT,
        EXPLORE_RECOMMENDS
    }

    fun trackScreenShown(mode: Mode)

    fun trackFiltersHintView()

    fun trackFiltersBtnClicked()

    fun trackFiltersShowResultsBtnClicked()

    enum class Type { SUCCULENTS, FLOWERING, FOLIAGE, TREES, SHRUBS, VEGETABLES, HERBS, MUSHROOMS }

    /**
     * nowDate defaults to a Date created at each call. Since nowDate comes first, callers that
     * omit it must pass type by name.
     */
    fun trackActionCollectionBtnEvent(nowDate: Date = Date(), type: Type)

}
