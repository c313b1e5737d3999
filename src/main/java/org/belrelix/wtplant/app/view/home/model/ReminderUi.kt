package org.belrelix.wtplant.app.view.home.model

import java.util.Calendar
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class ReminderUi {
    data class TodayReminderUi(
        val reminderId: Long,
        val name: TextUi?,
        val image: ImageUi?,
        val lastInGroup: Boolean,
        val completed: Boolean
    ) : ReminderUi()

    /**
     * Today items carry a completed flag, upcoming ones their time; both mark the last item
     * of its group.
     */
    data class UpcomingReminderUi(
        val reminderId: Long,
        val name: TextUi?,
        val image: ImageUi?,
        val lastInGroup: Boolean,
        val time: Calendar
    ) : ReminderUi()
}
