/*
 * Holds one widget row's display data; reminderId doubles as the row's stable item id in the list
 * factory.
 */
package org.belrelix.wtplant.app.widget.reminders

import org.belrelix.wtplant.app.view.objectinfo.model.ReminderTypeUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class WidgetPlantReminderUi(
    val reminderId: Long,
    val name: String,
    val type: ReminderTypeUi,
    val description: TextUi?,
    val image: ImageUi,
)
