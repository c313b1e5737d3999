package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * serverId has no default, so every construction must pass it, even as null.
 */
@Entity(tableName = BadFeedItem.TABLE_NAME)
data class BadFeedItem (
        @PrimaryKey(autoGenerate = true) var id: Long = 0L,
        var objectInfoId: String? = "",
        var serverId: String?,
        val url: String? = "",
        var reported: Boolean = false
) {
    companion object {
        const val TABLE_NAME = "BadFeedItems"
    }
}
