/*
 * Extends the vacation mode state reads with starting and stopping the mode over a Calendar range.
 * It also builds a PDF of grouped reminders for a language, either as a File or with previews,
 * each wrapped in Result. getCachedVacationModePdf returns a nullable File instead of a Result, so
 * absence shows as null rather than as a failure.
 */
package org.belrelix.wtplant.app.repository

import java.io.File
import java.util.Calendar

import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.VacationModePdf
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationRemindersGroup

interface IVacationModeRepository : IVacationModeRepositoryLight {
    suspend fun startVacationMode(start: Calendar, end: Calendar)
    suspend fun stopVacationMode()
    suspend fun getVacationModePdf(lang: Lang, reminders: List<VacationRemindersGroup>): Result<File>
    suspend fun getVacationModePdfWithPreviews(
        lang: Lang,
        reminders: List<VacationRemindersGroup>
    ): Result<VacationModePdf>

    suspend fun getCachedVacationModePdf(): File?
    suspend fun getAndSetOnboardingShown(): Boolean
}
