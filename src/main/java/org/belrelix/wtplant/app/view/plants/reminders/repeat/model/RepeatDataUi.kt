/*
 * Models the repeat setting as either no value or a count of periods with an optional period type.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat.model

import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi

sealed class RepeatDataUi {
    data object RepeatDataUiNoValue : RepeatDataUi()

    data class RepeatDataUiValue(
        val periodCount: Int = DEFAULT_COUNT,
        val periodType: ReminderPeriodTypeUi? = null
    ) : RepeatDataUi() {

        companion object {
            /**
             * A value built without a count repeats every single period.
             */
            private const val DEFAULT_COUNT = 1
        }
    }
}
