/*
 * Contract for fetching, as a Result, the raw bytes of a PDF built from a language and grouped
 * vacation reminders.
 */
package org.belrelix.wtplant.app.data.datasources.remote.vacationmode

import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationRemindersGroup

interface IVacationModeRemotePdfDataSource {
    suspend fun getPdfFileBytes(
        lang: Lang,
        reminders: List<VacationRemindersGroup>
    ): Result<ByteArray>
}
