/*
 * Room entity for one watering calculation of a favorite. favoriteId must name an id in
 * FavoriteDb. It stores a water amount, a repeat interval in milliseconds, the pot size, humidity
 * and temperature.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting the favorite deletes its calculations.
 */
@Entity(
    tableName = WateringCalculationDb.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = FavoriteDb::class,
            parentColumns = ["id"],
            childColumns = ["favoriteId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
)
/**
 * id 0 lets SQLite assign the key. favoriteLocalId is optional and is not part of the foreign key.
 */
data class WateringCalculationDb(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val favoriteId: Long,
    val favoriteLocalId: String?,
    val waterAmount: Int,
    val repeatIntervalInMs: Long,
    val potWidth: Float,
    val potHeight: Float,
    val humidity: Int,
    val temperature: Int,
) {
    companion object {
        const val TABLE_NAME = "WateringCalculationDb"
    }
}
