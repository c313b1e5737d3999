/*
 * Defines a Room entity that keeps one descriptive record per ref. Each record holds a server id,
 * a type, a display name, optional links and text, and a list of common names.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the older ObjectInfo table (Migration12to13 to Migration27to28, then ObjectInfoDb).
 */
@Entity(tableName = ObjectInfoDB.TABLE_NAME)
data class ObjectInfoDB(
    @PrimaryKey val ref: String,
    val serverId: String,
    val type: FilterType,
    val name: String,
    val urlInfo: String?,
    val urlImage: String?,
    val commonNames: List<String>,
    val content: String?,
    val article: String?,
    val genus: String?
) {
    companion object {
        /**
         * Room binds the entity to this name, so SQL strings and migrations that name the table
         * must use the same text.
         */
        const val TABLE_NAME = "ObjectInfo"
    }
}
