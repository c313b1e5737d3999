/*
 * Declares a suspending call that takes a fullDataLoad flag and returns a Boolean.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

interface ISyncRemindersUseCase {
    suspend operator fun invoke(fullDataLoad: Boolean): Boolean
}
