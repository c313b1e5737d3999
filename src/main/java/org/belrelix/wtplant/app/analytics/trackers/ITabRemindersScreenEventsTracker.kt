/*
 * Declares reminder tab tracking calls: editing is keyed by EditFrom, while complete and snooze
 * are both keyed by DoneReminderWhere.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ITabRemindersScreenEventsTracker {

    enum class EditFrom { WATERING, ROTATING, MISTING, FERTILIZING, SPECIAL }
    enum class DoneReminderWhere { MY_YARD, NOTIFICATIONS }

    fun trackEditReminderClicked(from: EditFrom)

    fun trackCompleteReminderClicked(where: DoneReminderWhere)

    fun trackSnoozeReminderClicked(where: DoneReminderWhere)

}
