/*
 * A Room entity for recent searches, kept in the SearchRecents table.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 with autoGenerate makes each insert take a fresh key, so the primary key never merges
 * repeated searches.
 */
@Entity(tableName = SearchRecent.TABLE_NAME)
data class SearchRecent(

    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val serverId: String?,
    val type: FilterType?,
    val name: String?,
    val commonName: String?,
    val ref: String?,
    val ref2: String?,
    val imageSmall: String?
) {

    companion object {
        const val TABLE_NAME = "SearchRecents"
    }
}
