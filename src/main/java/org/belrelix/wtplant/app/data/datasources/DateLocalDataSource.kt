package org.belrelix.wtplant.app.data.datasources

import java.time.LocalDate
import java.time.LocalTime

/**
 * Reads the device clock on every access, in the device's time zone.
 */
class DateLocalDataSource : IDateLocalDataSource {
    override val currentDate: LocalDate
        get() = LocalDate.now()
    override val currentTime: LocalTime
        get() = LocalTime.now()

    override fun getTimeUtcMs(): Long = System.currentTimeMillis()
}
