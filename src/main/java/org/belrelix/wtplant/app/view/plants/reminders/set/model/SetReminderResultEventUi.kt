/*
 * UI events for closing results or warning about losing data, with one warning specific to the
 * calculator.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

sealed class SetReminderResultEventUi {

    data object CloseResults : SetReminderResultEventUi()
    data object WarningLoseDataDialog : SetReminderResultEventUi()
    data object WarningLoseDataFromCalculatorDialog : SetReminderResultEventUi()
}
