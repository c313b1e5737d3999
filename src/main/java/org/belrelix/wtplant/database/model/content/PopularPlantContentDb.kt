package org.belrelix.wtplant.database.model.content

import androidx.room.Entity

/**
 * Composite key: one contentId can hold one row per ref.
 */
@Entity(
    tableName = PopularPlantContentDb.TABLE_NAME,
    primaryKeys = ["contentId", "ref"],
)
data class PopularPlantContentDb(
    val contentId: String,
    val ref: String,
    val dataContent: String,
) {
    companion object {
        const val TABLE_NAME = "PopularPlantContentDb"
    }
}
