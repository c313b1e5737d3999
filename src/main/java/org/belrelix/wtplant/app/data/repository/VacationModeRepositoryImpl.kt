/*
 * Manages vacation mode: it stores the vacation period in preferences, downloads a vacation PDF
 * from a remote source, keeps it as a local file and produces page images from it.
 * getVacationModePdfWithPreviews reuses the cached file when one exists and otherwise calls
 * getVacationModePdf. stopVacationMode clears both the preferences and the local files, so the
 * next PDF request downloads again.
 */
package org.belrelix.wtplant.app.data.repository

import java.io.File
import java.util.Calendar
import org.belrelix.wtplant.app.data.datasources.local.files.IVacationModeFilesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IVacationModePrefsDataSource
import org.belrelix.wtplant.app.data.datasources.remote.vacationmode.IVacationModeRemotePdfDataSource
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.VacationModePdf
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationRemindersGroup
import org.belrelix.wtplant.app.repository.IVacationModeRepository

class VacationModeRepositoryImpl(
    prefsDataSource: IVacationModePrefsDataSource,
    private val vacationModePdfRemoteDataSource: IVacationModeRemotePdfDataSource,
    private val filesLocalDataSource: IVacationModeFilesLocalDataSource
) : VacationModeRepositoryLightImpl(prefsDataSource), IVacationModeRepository {

    override suspend fun getAndSetOnboardingShown(): Boolean {
        return prefsDataSource.getAndSetOnboardingShown()
    }

    override suspend fun getCachedVacationModePdf(): File? {
        // A file that is known but has been deleted from disk yields null, so callers fall back to
        // downloading.
        return filesLocalDataSource.getVacationModePdfFile()?.takeIf { it.exists() }
    }

    override suspend fun getVacationModePdf(
        lang: Lang,
        reminders: List<VacationRemindersGroup>
    ): Result<File> {
        // A remote failure is returned as is, before any local file is touched.
        val body = vacationModePdfRemoteDataSource.getPdfFileBytes(lang, reminders)
            .getOrElse { return Result.failure(it) }
        // Errors thrown while removing or saving, and a null save result, all end up as a failed
        // Result.
        return runCatching {
            filesLocalDataSource.removeVacationModeFiles()
            filesLocalDataSource.saveVacationModePdfFile(body.inputStream())
                ?: throw IllegalStateException("Can't get vacation mode pdf file")
        }
    }

    override suspend fun getVacationModePdfWithPreviews(
        lang: Lang,
        reminders: List<VacationRemindersGroup>
    ): Result<VacationModePdf> {
        // When a PDF is cached, lang and reminders are ignored.
        val file = getCachedVacationModePdf()
            ?: getVacationModePdf(lang, reminders).getOrElse { return Result.failure(it) }
        // This runs on every call, cached or not; its exceptions are not wrapped in a Result.
        val imageFileList = filesLocalDataSource.saveVacationModePdfFilePagesAsImages(file)
        return Result.success(VacationModePdf(file, imageFileList))
    }

    override suspend fun startVacationMode(start: Calendar, end: Calendar) {
        // The period is stored as epoch milliseconds.
        prefsDataSource.setVacationMode(start.timeInMillis, end.timeInMillis)
    }

    override suspend fun stopVacationMode() {
        prefsDataSource.removeVacationMode()
        filesLocalDataSource.removeVacationModeFiles()
    }

}
