/*
 * Implements (PlantReminderUi.ReminderItemUi, Boolean) -> Unit and passes the reminder and its
 * checked flag, in that order, to onSwitchChanged on the held reminders view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.model.PlantReminderUi
import org.belrelix.wtplant.app.view.objectinfo.reminders.RemindersViewModel

internal class RemindersAdapterSwitchChanged(
    private val viewModel: RemindersViewModel,
) : Function2<PlantReminderUi.ReminderItemUi, Boolean, Unit> {
    override fun invoke(reminder: PlantReminderUi.ReminderItemUi, checked: Boolean) {
        viewModel.onSwitchChanged(reminder, checked)
    }
}
