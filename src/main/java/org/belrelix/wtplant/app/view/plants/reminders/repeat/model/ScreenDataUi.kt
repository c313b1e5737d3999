/*
 * Repeat screen state; it defaults to no date text and one period of unset type.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat.model

import org.belrelix.wtplant.app.view.util.TextUi

data class ScreenDataUi(
    val reminderDate: TextUi = TextUi.NoText,
    val repeatData: RepeatDataUi = RepeatDataUi.RepeatDataUiValue(),
    val isRepeat: Boolean
)
