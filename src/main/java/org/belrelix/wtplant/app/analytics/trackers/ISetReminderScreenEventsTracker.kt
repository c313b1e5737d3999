/*
 * Declares reminder screen tracking calls: enabling and saving take a ReminderType plus a flag,
 * while tips and deletion take none.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ISetReminderScreenEventsTracker {

    enum class ReminderType { WATERING, ROTATING, MISTING, FERTILIZING, SPECIAL }

    fun trackSetReminderEnabled(reminderType: ReminderType, enabled: Boolean)

    fun trackSaveReminderClicked(reminderType: ReminderType, iDontRemember: Boolean)

    fun trackReadMoreTipsClicked()

    fun trackActionDeleteReminder()
}
