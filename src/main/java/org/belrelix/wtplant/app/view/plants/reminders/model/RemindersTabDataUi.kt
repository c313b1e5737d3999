/*
 * Tab states: loading, no plants, no reminders, or a list of reminder models.
 */
package org.belrelix.wtplant.app.view.plants.reminders.model

sealed class RemindersTabDataUi {
    data object EmptyReminders : RemindersTabDataUi()

    class Data(
        val data: List<IRemindersTabModelUi>
    ) : RemindersTabDataUi()

    data object EmptyPlants : RemindersTabDataUi()

    data object Loading : RemindersTabDataUi()
}
