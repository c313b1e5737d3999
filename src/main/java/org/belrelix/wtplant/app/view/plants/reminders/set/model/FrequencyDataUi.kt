/*
 * Pairs a reminder's day count and nullable period type with one of three display styles.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

data class FrequencyDataUi(
    val days: Int,
    val periodType: ReminderPeriodTypeUi?,
    val style: Style
) {

    enum class Style {
        DEFAULT,
        SPECIAL,
        DISABLED
    }
}
