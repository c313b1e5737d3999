/*
 * Holds the editable state of a plant reminder being saved, defaulting to a one-time watering
 * reminder on tomorrow's date at 9 PM. Derived flags read the repeat count and reminder type.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc

data class SaveReminderUi(

    val plantId: Long? = null,
    val turningOnOff: ReminderTurningOnOffUi = ReminderTurningOnOffUi(),

    val favoriteLocalId: String? = null,
    val reminderId: Long? = null,
    val reminderServerId: String? = null,
    val remindType: ReminderTypeDomain = ReminderTypeDomain.WATERING,
    val specialDesc: SpecialDesc? = null,
    val customDesc: String? = null,

    val frequencyDays: Int = 7,
    val frequencyPeriodType: ReminderPeriodTypeUi? = null,
    val previousActionDays: Int = 0,
    val previousReminderMs: Long = defaultPreviousMs,
    val repeatDaysCount: Int = -1,
    val reminderOnceDate: Calendar = defaultTomorrow,
    val reminderTime: Calendar = defaultTime,
    val iDontRememberOn: Boolean = false,
    val waterCalculations: WaterCalculationsUi? = null,
) {

    /**
     * Any negative count marks a one-time reminder, so the default of -1 makes new instances
     * one-time.
     */
    val isOnce
        get() = repeatDaysCount < 0

    val isWatering
        get() = remindType == ReminderTypeDomain.WATERING

    val isSpecial
        get() = remindType == ReminderTypeDomain.SPECIAL

    /**
     * Each default is a single mutable Calendar shared by every instance that omits it, so copy
     * before changing one.
     */
    companion object {
        // 9 PM today, computed once
        val defaultTime: Calendar = Calendar.getInstance().apply {
            set(Calendar.AM_PM, Calendar.PM)
            set(Calendar.HOUR, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        /**
         * Keeps the current hour: created at 14:37 on the 5th, it holds 14:00 on the 6th.
         */
        val defaultTomorrow: Calendar = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        /**
         * Captured when the companion loads, not when each instance is created.
         */
        val defaultPreviousMs: Long = Calendar.getInstance().timeInMillis
    }
}
