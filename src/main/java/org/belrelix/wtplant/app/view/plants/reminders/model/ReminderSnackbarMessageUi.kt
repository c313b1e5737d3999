/*
 * Pairs a reminder id with the text shown in its snackbar.
 */
package org.belrelix.wtplant.app.view.plants.reminders.model

import org.belrelix.wtplant.app.view.util.TextUi

data class ReminderSnackbarMessageUi(
    val reminderId: Long,
    val text: TextUi
)
