/*
 * Reads the vacation start and end stored in preferences as Long values, maps a stored 0 to null,
 * and checks whether the current moment lies between them. isVacationMode reads both bounds again
 * on every call rather than caching them.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.prefs.IVacationModePrefsDataSource
import org.belrelix.wtplant.app.repository.IVacationModeRepositoryLight
import org.belrelix.wtplant.app.utils.toCalendarMillis
import java.util.Calendar

open class VacationModeRepositoryLightImpl(
    val prefsDataSource: IVacationModePrefsDataSource
) : IVacationModeRepositoryLight {

    // A stored value of 0 means the date is not set
    override suspend fun getVacationModeEnd(): Calendar? {
        return prefsDataSource.getVacationModeEnd()
            .takeIf { it != 0L }
            ?.toCalendarMillis()
    }

    override suspend fun getVacationModeStart(): Calendar? {
        return prefsDataSource.getVacationModeStart()
            .takeIf { it != 0L }
            ?.toCalendarMillis()
    }

    override suspend fun isVacationMode(): Boolean {
        val vacationModeStart = getVacationModeStart()
        val vacationModeEnd = getVacationModeEnd()
        val calendarNow = Calendar.getInstance()

        return when {
            // If either bound is missing, vacation mode is off, even when the other bound is set.
            vacationModeStart == null || vacationModeEnd == null -> false
            calendarNow < vacationModeStart -> false
            // The window includes its start but not its end: with an end at 18:00, a check at
            // exactly 18:00 returns false.
            calendarNow >= vacationModeEnd -> false
            else -> true
        }
    }
}
