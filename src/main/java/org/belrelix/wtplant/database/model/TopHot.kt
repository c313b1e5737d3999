package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the older TopHots table (dropped in Migration27to28, replaced by SearchTopHistoryItemDb).
 */
@Entity(tableName = TopHot.TABLE_NAME)
data class TopHot(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val serverId: String?,
    val type: FilterType,
    val name: String?,
    val commonName: String?,
    val ref: String?,
    val ref2: String?,
    val imageSmall: String?
) {
    companion object {
        const val TABLE_NAME = "TopHots"
    }
}
