/*
 * Turns user actions on the my-plants screen and its plants, reminders and snap-history tabs into
 * analytics events. One class implements all four tab tracker interfaces, so a single instance can
 * be given to each tab. Every override converts its enum argument to a fixed string label through
 * a private extension and passes the resulting event object straight to the injected tracker. The
 * class holds no state of its own, so the calls need no particular order.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCompleteReminder
import org.belrelix.wtplant.app.analytics.model.event.ActionDeletePlantCard
import org.belrelix.wtplant.app.analytics.model.event.ActionEditReminder
import org.belrelix.wtplant.app.analytics.model.event.ActionMPMenu
import org.belrelix.wtplant.app.analytics.model.event.ActionNewPlantRM
import org.belrelix.wtplant.app.analytics.model.event.ActionSnapHistoryTap
import org.belrelix.wtplant.app.analytics.model.event.ActionSnoozeReminder
import org.belrelix.wtplant.app.analytics.model.event.OpenPlantLocation

class MyPlantsScreenEventsTracker (
    private val tracker: IAnalyticEventTracker
) : IMyPlantsTabTracker,
    ITabPlantsScreenEventsTracker,
    ITabRemindersScreenEventsTracker,
    ITabSnapHistoryScreenEventsTracker {

    /**
     * Every tab selection carries DATA_MODE as its second argument; for example, SNAP_HISTORY
     * produces ActionMPMenu("Snap History", "myPlants").
     */
    override fun trackTabSelected(tab: IMyPlantsTabTracker.Tab) {
        tracker.trackEvent(ActionMPMenu(tab.toDataType(), DATA_MODE))
    }

    override fun trackActionDeletePlant() {
        tracker.trackEvent(ActionDeletePlantCard)
    }

    /**
     * The labels for IDENTIFICATION and SEARCH match the ones NewPlantEventTracker sends in the
     * same ActionNewPlantRM event. Changing only one side would split the data for the same entry
     * point.
     */
    override fun trackActionAddNewPlantClicked(from: IMyPlantsTabTracker.AddPlantFrom) {
        tracker.trackEvent(ActionNewPlantRM(from.toData()))
    }

    override fun trackActionHistoryItemClicked() {
        tracker.trackEvent(ActionSnapHistoryTap)
    }

    override fun trackActionOpenLocation(location: ITabPlantsScreenEventsTracker.Location) {
        tracker.trackEvent(OpenPlantLocation(location.toData()))
    }

    /**
     * Complete and snooze share the DoneReminderWhere mapping, so both events report the same
     * label for the same place; MY_YARD becomes "MyYard" in either.
     */
    override fun trackCompleteReminderClicked(where: ITabRemindersScreenEventsTracker.DoneReminderWhere) {
        tracker.trackEvent(ActionCompleteReminder(where.toData()))
    }

    override fun trackEditReminderClicked(from: ITabRemindersScreenEventsTracker.EditFrom) {
        tracker.trackEvent(ActionEditReminder(from.toData()))
    }

    override fun trackSnoozeReminderClicked(where: ITabRemindersScreenEventsTracker.DoneReminderWhere) {
        tracker.trackEvent(ActionSnoozeReminder(where.toData()))
    }

    /**
     * Each mapping is a `when` over an enum with no else branch. Adding a constant to any of these
     * enums therefore fails to compile until it is given a label here.
     */
    private fun IMyPlantsTabTracker.Tab.toDataType() = when(this) {
        IMyPlantsTabTracker.Tab.PLANTS -> "Plants"
        IMyPlantsTabTracker.Tab.REMINDERS -> "Reminders"
        IMyPlantsTabTracker.Tab.SNAP_HISTORY -> "Snap History"
    }

    private fun IMyPlantsTabTracker.AddPlantFrom.toData() = when(this) {
        IMyPlantsTabTracker.AddPlantFrom.IDENTIFICATION -> DATA_ADD_NEW_PLANT_IDENTIFICATION
        IMyPlantsTabTracker.AddPlantFrom.SEARCH -> DATA_ADD_NEW_PLANT_SEARCH
    }

    private fun ITabPlantsScreenEventsTracker.Location.toData() = when(this) {
        ITabPlantsScreenEventsTracker.Location.INDOOR -> DATA_PLANT_LOCATION_INDOOR
        ITabPlantsScreenEventsTracker.Location.OUTDOOR -> DATA_PLANT_LOCATION_OUTDOOR
    }

    private fun ITabRemindersScreenEventsTracker.EditFrom.toData() = when(this) {
        ITabRemindersScreenEventsTracker.EditFrom.WATERING -> DATA_EDIT_REMINDER_WATERING
        ITabRemindersScreenEventsTracker.EditFrom.ROTATING -> DATA_EDIT_REMINDER_ROTATING
        ITabRemindersScreenEventsTracker.EditFrom.MISTING -> DATA_EDIT_REMINDER_MISTING
        ITabRemindersScreenEventsTracker.EditFrom.FERTILIZING -> DATA_EDIT_REMINDER_FERTILIZING
        ITabRemindersScreenEventsTracker.EditFrom.SPECIAL -> DATA_EDIT_REMINDER_SPECIAL
    }

    /**
     * These labels are inline literals rather than companion constants, so they will not turn up
     * in a search of the companion object alone.
     */
    private fun ITabRemindersScreenEventsTracker.DoneReminderWhere.toData() = when(this) {
        ITabRemindersScreenEventsTracker.DoneReminderWhere.MY_YARD -> "MyYard"
        ITabRemindersScreenEventsTracker.DoneReminderWhere.NOTIFICATIONS -> "notificationCenter_screen"
    }

    /**
     * These strings are the values sent with the events. Changing one changes what is recorded,
     * and no compile error will flag it.
     */
    companion object {
        private const val DATA_MODE = "myPlants"

        private const val DATA_ADD_NEW_PLANT_IDENTIFICATION = "iden"
        private const val DATA_ADD_NEW_PLANT_SEARCH = "search"

        private const val DATA_PLANT_LOCATION_INDOOR = "indoor"
        private const val DATA_PLANT_LOCATION_OUTDOOR = "outdoor"

        private const val DATA_EDIT_REMINDER_WATERING = "watering"
        private const val DATA_EDIT_REMINDER_ROTATING = "rotating"
        private const val DATA_EDIT_REMINDER_MISTING = "misting"
        private const val DATA_EDIT_REMINDER_FERTILIZING = "fertilizing"
        private const val DATA_EDIT_REMINDER_SPECIAL = "special"
    }

}
