/*
 * Declares vacation-period work between two Calendar bounds: listing reminders in that period,
 * building the PDF file or a PDF with previews wrapped in Result, and removing it.
 */
package org.belrelix.wtplant.app.data.interactors

import java.io.File
import java.util.Calendar
import org.belrelix.wtplant.app.data.model.VacationModePdf
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged

interface IVacationModePdfInteractor {
    suspend fun calculateRemindersInVacationPeriod(
        start: Calendar,
        end: Calendar,
    ): List<ReminderWithMyPlantImaged>
    suspend fun getVacationModePdf(start: Calendar, end: Calendar): Result<File>
    suspend fun getVacationModePdfWithPreviews(start: Calendar, end: Calendar): Result<VacationModePdf>
    suspend fun removeVacationModePdf()
}
