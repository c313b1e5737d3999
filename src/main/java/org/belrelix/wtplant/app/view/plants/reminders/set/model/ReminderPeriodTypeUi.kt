package org.belrelix.wtplant.app.view.plants.reminders.set.model

import androidx.annotation.PluralsRes
import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toPluralTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Unit of a reminder's repeat period on screen: factor is its length in days, textRes the "every N
 * units" text.
 */
enum class ReminderPeriodTypeUi(val factor: Int, @PluralsRes val textRes: Int) {
    DAYS(1, R.plurals.frequency_days),
    WEEKS(7, R.plurals.frequency_weeks),
    MONTHS(30, R.plurals.frequency_months);

    fun daysToPeriodValue(days: Int): Int = days / factor

    fun toTextUi(repeatIntervalInDays: Int): TextUi = textRes.toPluralTextUi(daysToPeriodValue(repeatIntervalInDays))

    companion object {
        /**
         * The largest unit that divides the day count; a one-time reminder counts in days.
         */
        fun forDays(days: Int, isRepeatable: Boolean): ReminderPeriodTypeUi = when {
            !isRepeatable || days <= 0 -> DAYS
            days % MONTHS.factor == 0 -> MONTHS
            days % WEEKS.factor == 0 -> WEEKS
            else -> DAYS
        }
    }
}

fun ReminderPeriodTypeDomain.toUi(): ReminderPeriodTypeUi = when (this) {
    ReminderPeriodTypeDomain.DAYS -> ReminderPeriodTypeUi.DAYS
    ReminderPeriodTypeDomain.WEEKS -> ReminderPeriodTypeUi.WEEKS
    ReminderPeriodTypeDomain.MONTHS -> ReminderPeriodTypeUi.MONTHS
}
