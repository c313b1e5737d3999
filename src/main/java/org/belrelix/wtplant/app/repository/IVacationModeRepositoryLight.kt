/*
 * Reads whether vacation mode is on and its start and end, returned as nullable Calendars.
 */
package org.belrelix.wtplant.app.repository

import java.util.Calendar

interface IVacationModeRepositoryLight {
    suspend fun isVacationMode(): Boolean
    suspend fun getVacationModeStart(): Calendar?
    suspend fun getVacationModeEnd(): Calendar?
}
