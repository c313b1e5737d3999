/*
 * Gives the current date and time synchronously and publishes a DateState StateFlow whose updates
 * are started and stopped explicitly. Suspend calls return a trusted Calendar and a UTC tracking
 * timestamp.
 */
package org.belrelix.wtplant.app.repository

import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.DateState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IDateRepository {

    val currentDate: LocalDate
    val currentTime: LocalTime
    val dateState: StateFlow<DateState>

    /**
     * Nullable, so callers need their own path for when no trusted time is returned.
     */
    suspend fun getCurrentTrustedDateTime(): Calendar?
    suspend fun getTsUtc(): TrackingTs

    fun startDateStateUpdates()
    fun stopDateStateUpdates()

}
