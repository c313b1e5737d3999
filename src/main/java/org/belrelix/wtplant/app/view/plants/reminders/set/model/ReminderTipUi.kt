/*
 * Chooses the tip shown with a reminder. Only watering reminders get one: it carries the body text
 * when there is some, and otherwise offers just calculations if they are allowed.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

sealed class ReminderTipUi {
    data class FullTip(
        val body: TextUi,
        val allowCalculation: Boolean,
    ) : ReminderTipUi()
    data object OnlyCalculations : ReminderTipUi()

    companion object {
        fun from(
            type: ReminderTypeDomain,
            body: String?,
            allowCalculation: Boolean,
        ): ReminderTipUi? {
            // The body is checked first, so WATERING with a body and allowCalculation false still
            // yields FullTip. WATERING with a null body and false, or any other type, yields null.
            return when {
                type == ReminderTypeDomain.WATERING && body != null -> {
                    FullTip(body.toTextUi(), allowCalculation)
                }
                type == ReminderTypeDomain.WATERING && allowCalculation -> {
                    OnlyCalculations
                }
                else -> null
            }
        }
    }
}
