/*
 * Implements () -> Unit, so invoking this object calls onBtnAddReminderClicked on the held
 * reminders view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.reminders.RemindersViewModel

internal class RemindersAdapterAddReminderClick(
    private val viewModel: RemindersViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onBtnAddReminderClicked()
    }
}
