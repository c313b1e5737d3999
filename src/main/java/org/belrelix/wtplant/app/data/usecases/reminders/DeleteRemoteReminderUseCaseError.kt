package org.belrelix.wtplant.app.data.usecases.reminders

/**
 * The server refused the delete for good (one of DELETE_REMOTE_REMINDER_ERROR_CODES).
 */
class DeleteRemoteReminderUseCaseError : Exception()
