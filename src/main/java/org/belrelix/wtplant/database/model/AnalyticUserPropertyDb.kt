/*
 * Room entity for one analytics user property: a type, an update time in milliseconds and an
 * optional payload. id 0 lets SQLite assign the key.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Analytics user property of the older AnalyticUserPropertyDb table (dropped in
 * Migration47to48).
 */
@Entity(tableName = AnalyticUserPropertyDb.TABLE_NAME)
data class AnalyticUserPropertyDb(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val eventType: Type,
    val updateTimeMillis: Long,
    val payloadData: String?
) {
    /**
     * Each type carries a fixed int value.
     */
    enum class Type(val value: Int) {
        UNKNOWN(0),
        OPEN_APPLICATION(1),
        SIGN_IN(2),
        DISEASE_RECOGNITION(3),
        IDENTIFICATION(4),
        ADD_PLANT_TO_FAVORITE(5),
        COUNT_OF_FAVORITE_PLANTS(6),
        /**
         * The numbers differ from AnalyticUserEventDb.Type for the same names; IDENTIFICATION is 4
         * here and 2 there.
         */
        PURCHASE(7)
    }

    companion object {
        const val TABLE_NAME = "AnalyticUserPropertyDb"
    }
}
