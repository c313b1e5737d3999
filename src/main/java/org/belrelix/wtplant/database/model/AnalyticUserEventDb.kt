/*
 * Room entity for one analytics event. id 0 lets SQLite assign the key, updateTimeMillis holds the
 * time in milliseconds, and isSent starts as false.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Queued analytics event of the older AnalyticUserEventDb table (dropped in Migration47to48).
 */
@Entity(tableName = AnalyticUserEventDb.TABLE_NAME)
data class AnalyticUserEventDb(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val eventType: Type,
    val updateTimeMillis: Long,
    val payloadData: String?,
    val isSent: Boolean = false
) {
    /**
     * Each type carries a fixed int value.
     */
    enum class Type(val value: Int) {
        UNKNOWN(0),
        DISEASE_RECOGNITION(1),
        IDENTIFICATION(2),
        ADD_PLANT_TO_FAVORITE(3),
        CARE_REMINDER_ACTIVATION(4),
        OPEN_CATEGORY_IN_SEARCH(5),
        /**
         * The same names carry different numbers in AnalyticUserPropertyDb.Type; SIGN_IN is 6 here
         * and 2 there.
         */
        SIGN_IN(6)
    }

    companion object {
        const val TABLE_NAME = "AnalyticUserEventDb"
    }
}
