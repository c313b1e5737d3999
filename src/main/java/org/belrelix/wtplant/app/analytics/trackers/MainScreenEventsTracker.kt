/*
 * Sends main screen clicks for reminders, filters and the account button through the injected
 * tracker. The fixed labels are kept in the companion object.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionAccountBtnClickedEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionFiltersBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionMPMenu

internal class MainScreenEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IMainScreenEventsTracker {

    /**
     * Reminders go through the generic ActionMPMenu event, typed "Reminders" with mode
     * "mainScreen".
     */
    override fun trackRemindersClicked() {
        tracker.trackEvent(ActionMPMenu(DATA_TYPE, DATA_MODE))
    }

    override fun trackFilterClicked() {
        tracker.trackEvent(ActionFiltersBtnEvent(DATA_FROM_MAIN_SCREEN))
    }

    override fun trackAccountBtnClicked() {
        tracker.trackEvent(ActionAccountBtnClickedEvent())
    }

    internal companion object {
        private const val DATA_TYPE = "Reminders"
        private const val DATA_MODE = "mainScreen"
        /**
         * This differs from DATA_MODE's "mainScreen" spelling. Each label is what its own event
         * records, so the two are not interchangeable.
         */
        private const val DATA_FROM_MAIN_SCREEN = "main_screen"
    }

}
