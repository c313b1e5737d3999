/*
 * Declares a suspending call with no arguments that returns a Boolean.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

interface ICheckPastRemindersAsDoneUseCase {
    suspend operator fun invoke(): Boolean
}
