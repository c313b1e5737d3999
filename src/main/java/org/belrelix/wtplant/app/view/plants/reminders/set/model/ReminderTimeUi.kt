/*
 * Holds a reminder's chosen time as a Calendar together with its display text. When no arguments
 * are given, both default to 9 PM.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import java.util.Calendar
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

data class ReminderTimeUi(
    val time: Calendar = defaultTime,
    val formattedTime: TextUi = defaultFormattedTime,
) {
    companion object {
        // 9 PM, created once and shared by every default instance
        private val defaultTime: Calendar = Calendar.getInstance().apply {
            set(Calendar.AM_PM, Calendar.PM)
            set(Calendar.HOUR, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        /**
         * This is a fixed literal and is not formatted from defaultTime, so the two must be
         * changed together.
         */
        private val defaultFormattedTime = "21:00".toTextUi()
    }
}
