/*
 * Creates two weather tables in one step: WeatherState for readings and WeatherAlert for per-type
 * alert state. Both statements use IF NOT EXISTS, so a table that already exists keeps its schema
 * and rows.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration40to41 : Migration(40, 41) {

    override fun migrate(db: SupportSQLiteDatabase) {
        createWeatherDataTable(db)
    }

    private fun createWeatherDataTable(db: SupportSQLiteDatabase) {
        //<editor-fold desc="WeatherState">
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `WeatherState` (" +
                "`id` INTEGER NOT NULL, " +
                "`timestamp` INTEGER NOT NULL, " +
                "`temperature` REAL NOT NULL, " +
                "`temperatureMin` REAL NOT NULL, " +
                "`temperatureMax` REAL NOT NULL, " +
                "`pressure` INTEGER, " +
                "`humidity` INTEGER, " +
                "`uvi` REAL, " +
                "`windSpeedCurrent` REAL, " +
                "`windSpeedMax` REAL, " +
                "`windGust` REAL, " +
                "`rainInHour` REAL, " +
                "`hourlyRain` TEXT NOT NULL, " +
                "`snowInHour` REAL, " +
                "`hourlySnow` TEXT NOT NULL, " +
                "`precipitation` INTEGER NOT NULL, " +
                "`hourlyPrecipitation` TEXT NOT NULL, " +
                "`weatherType` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        //</editor-fold>

        //<editor-fold desc="WeatherAlert">
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `WeatherAlert` (" +
                "`alertType` TEXT NOT NULL, " +
                "`isActive` INTEGER NOT NULL, " +
                "`lastUpdatedTimestamp` INTEGER NOT NULL, " +
                "`startTimestamp` INTEGER NOT NULL, " +
                "`isSnoozed` INTEGER NOT NULL, " +
                "PRIMARY KEY(`alertType`))"
        )
        //</editor-fold>
    }
}
