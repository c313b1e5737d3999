package org.belrelix.wtplant.app.data.usecases.reminders

/**
 * The server refused the reminder for good (one of CREATE_UPDATE_REMOTE_REMINDER_ERROR_CODES), so
 * sending it again would not help.
 */
class CreateOrUpdateRemoteReminderError : Exception()
