package org.belrelix.wtplant.database.model.content

import androidx.room.Entity

/**
 * Composite key: one contentId can hold one row per ref.
 */
@Entity(
    tableName = DailyInsightContentDb.TABLE_NAME,
    primaryKeys = ["contentId", "ref"],
)
data class DailyInsightContentDb(
    val contentId: String,
    val ref: String,
    val dataContent: String,
) {
    companion object {
        const val TABLE_NAME = "DailyInsightContentDb"
    }
}
