/*
 * Room entity for the state of one weather alert: whether it is active or snoozed, plus its start
 * and last-update timestamps.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per alert type.
 */
@Entity(tableName = WeatherAlertDb.TABLE_NAME)
data class WeatherAlertDb(
    @PrimaryKey
    val alertType: WeatherAlertTypeDb,
    val isActive: Boolean,
    val lastUpdatedTimestamp: Long,
    val startTimestamp: Long,
    val isSnoozed: Boolean,
) {
    /**
     * The table name differs from the class name, so SQL must use WeatherAlert.
     */
    companion object {
        const val TABLE_NAME = "WeatherAlert"
    }
}
