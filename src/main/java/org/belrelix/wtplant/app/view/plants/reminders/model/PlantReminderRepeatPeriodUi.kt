/*
 * Repeat line of a reminder: the text to display plus the bare repeat text, which stays NoText
 * when unused.
 */
package org.belrelix.wtplant.app.view.plants.reminders.model

import org.belrelix.wtplant.app.view.util.TextUi

data class PlantReminderRepeatPeriodUi(
    val repeatTextUi: TextUi,
    val formattedText: TextUi = TextUi.NoText,
)
