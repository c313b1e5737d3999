package org.belrelix.wtplant.app.view.notifications.log

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * The undo snackbar of a reminder done or snoozed from the log; itemId is the log entry's id.
 */
data class NotificationLogSnackbarMessageUi(
    val itemId: Int,
    val messageText: TextUi,
)
