/*
 * HTTP codes that make the remote delete use case throw rather than return true.
 */
@file:JvmName("DeleteRemoteReminderUseCaseKt")

package org.belrelix.wtplant.app.data.usecases.reminders

val DELETE_REMOTE_REMINDER_ERROR_CODES = listOf(400, 404)
