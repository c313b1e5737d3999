/*
 * Declares an invokable, non-suspending function from a previous Calendar time to an Int.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import java.util.Calendar

interface ICalculateReminderPreviousActionDaysUseCase {
    operator fun invoke(prevTime: Calendar): Int
}
