/*
 * Declares a suspending call for refreshing reminder widgets, with no arguments and no result.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

interface IRefreshRemindersWidgetsUseCase {
    suspend operator fun invoke()
}
