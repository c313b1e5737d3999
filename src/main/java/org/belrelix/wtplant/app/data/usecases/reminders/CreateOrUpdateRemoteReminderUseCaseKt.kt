/*
 * HTTP codes that make the create-or-update use case throw instead of returning true.
 */
@file:JvmName("CreateOrUpdateRemoteReminderUseCaseKt")

package org.belrelix.wtplant.app.data.usecases.reminders

val CREATE_UPDATE_REMOTE_REMINDER_ERROR_CODES = listOf(400, 404)
