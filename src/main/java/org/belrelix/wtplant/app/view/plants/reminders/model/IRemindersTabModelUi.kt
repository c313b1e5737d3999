/*
 * Row models for a reminders tab list: HeaderUi date rows and SectionUi reminder groups implement
 * the interface, while PlantReminderUi is only held inside a section.
 */
package org.belrelix.wtplant.app.view.plants.reminders.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import java.util.Calendar

interface IRemindersTabModelUi {

    data class HeaderUi(
        val dateText: TextUi,
        val timestamp: Long
    ) : IRemindersTabModelUi

    data class SectionUi(
        val linkedDate: Calendar,
        var isCollapsed: Boolean,
        val reminderType: RemindersTabTypeUi,
        val plantRemindersList: List<PlantReminderUi>
    ) : IRemindersTabModelUi

    data class PlantReminderUi(
        val reminderId: Long,
        val name: TextUi,
        val description: TextUi,
        val image: ImageUi,
        val hasSnoozeAndComplete: Boolean,
        val repeatPeriod: PlantReminderRepeatPeriodUi
    )
}
