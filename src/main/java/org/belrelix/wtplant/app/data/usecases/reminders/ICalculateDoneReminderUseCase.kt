/*
 * Declares an invokable, non-suspending mapping from one PlantReminder to another.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import org.belrelix.wtplant.app.data.model.reminder.PlantReminder

interface ICalculateDoneReminderUseCase {
    operator fun invoke(reminder: PlantReminder): PlantReminder
}
