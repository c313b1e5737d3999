package org.belrelix.wtplant.app.data.datasources

import java.time.LocalDate
import java.time.LocalTime

interface IDateLocalDataSource {
    val currentDate: LocalDate
    val currentTime: LocalTime

    /**
     * Device clock, milliseconds since the epoch (UTC).
     */
    fun getTimeUtcMs(): Long
}
