/*
 * Builds a vacation-mode PDF request from reminder groups and downloads the file through the
 * remote manager, returning its bytes. The current activity is the Context that the mapping steps
 * need.
 */
package org.belrelix.wtplant.app.data.datasources.remote.vacationmode

import android.content.ActivityNotFoundException
import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.api.request.reminders.pdf.VacationModeRemindersPdfRequest
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.datasources.remote.toData
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.reminder.vacation.VacationRemindersGroup
import org.belrelix.wtplant.app.providers.IActivityProvider

class VacationModeRemotePdfDataSource(
    private val remoteManager: IRemoteManager,
    private val activityProvider: IActivityProvider
) : IVacationModeRemotePdfDataSource {

    override suspend fun getPdfFileBytes(
        lang: Lang,
        reminders: List<VacationRemindersGroup>
    ): Result<ByteArray> {
        // Without an activity there is no Context for formatting, so the call fails early with
        // ActivityNotFoundException and sends no request.
        val context = activityProvider.provideActivity()
            ?: return Result.failure(ActivityNotFoundException("No context found"))
        val request = VacationModeRemindersPdfRequest(
            lang = lang.toData(),
            days = reminders.map { it.toData(context) }
        )
        // use closes the response stream after it is read fully into memory, even if readBytes
        // throws.
        return remoteManager.getVacationModePdf(request).asResult().map { stream -> stream.use { it.readBytes() } }
    }
}
