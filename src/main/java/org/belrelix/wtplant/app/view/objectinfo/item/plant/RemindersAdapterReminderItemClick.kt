/*
 * Implements (PlantReminderUi.ReminderItemUi) -> Unit. Each invocation passes the given reminder
 * item unchanged to onReminderItemClicked on the held reminders view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.model.PlantReminderUi
import org.belrelix.wtplant.app.view.objectinfo.reminders.RemindersViewModel

internal class RemindersAdapterReminderItemClick(
    private val viewModel: RemindersViewModel
) : Function1<PlantReminderUi.ReminderItemUi, Unit> {
    override fun invoke(reminder: PlantReminderUi.ReminderItemUi) {
        viewModel.onReminderItemClicked(reminder)
    }
}
