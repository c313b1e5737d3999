/*
 * State for the third vacation-mode step: the share button shows by default, and the description
 * starts as TextUi.NoText.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3

import org.belrelix.wtplant.app.view.util.TextUi

data class VacationModeStep3StateUi(
    val hasShareBtn: Boolean = true,
    val description: TextUi = TextUi.NoText
)
