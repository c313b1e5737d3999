/*
 * Maps journal UI actions to analytics events sent through the injected IAnalyticEventTracker.
 * Three button actions (filter applied, show all, add) send parameterless event values. The six
 * add-record methods all send JournalActionAddAction and differ only in the ActionType they pass.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.JournalActionAddAction
import org.belrelix.wtplant.app.analytics.model.event.JournalAddActionBtn
import org.belrelix.wtplant.app.analytics.model.event.JournalFilterActionEvent
import org.belrelix.wtplant.app.analytics.model.event.JournalShowAllActionBtn

internal class JournalRecordsEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IJournalRecordsEventsTracker {

    /**
     * The filter, show-all and add-button events carry no data, so they are passed as values
     * rather than built on each call.
     */
    override fun onJournalFilterBtnApplied() {
        tracker.trackEvent(JournalFilterActionEvent)
    }

    override fun onShowAllJournalRecordsBtnClicked() {
        tracker.trackEvent(JournalShowAllActionBtn)
    }

    override fun onAddJournalRecordsBtnClicked() {
        tracker.trackEvent(JournalAddActionBtn)
    }

    /**
     * Each add-record method picks exactly one ActionType. Adding a record kind means a new method
     * here plus a matching ActionType constant on JournalActionAddAction.
     */
    override fun onAddJournalRecordPhoto() {
        tracker.trackEvent(JournalActionAddAction(JournalActionAddAction.ActionType.PHOTO))
    }

    override fun onAddJournalRecordNote() {
        tracker.trackEvent(JournalActionAddAction(JournalActionAddAction.ActionType.NOTE))
    }

    override fun onAddJournalRecordWatering() {
        tracker.trackEvent(JournalActionAddAction(JournalActionAddAction.ActionType.WATERING))
    }

    override fun onAddJournalRecordMisting() {
        tracker.trackEvent(JournalActionAddAction(JournalActionAddAction.ActionType.MISTING))
    }

    override fun onAddJournalRecordFeeding() {
        tracker.trackEvent(JournalActionAddAction(JournalActionAddAction.ActionType.FEEDING))
    }

    override fun onAddJournalRecordRotating() {
        tracker.trackEvent(JournalActionAddAction(JournalActionAddAction.ActionType.ROTATING))
    }

}
