package org.belrelix.wtplant.database.model.content

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import org.belrelix.wtplant.database.model.LangDb

/**
 * One explore content item in one language; dataContent holds the type-specific part as JSON.
 */
@Entity(tableName = ContentItemDb.TABLE_NAME)
data class ContentItemDb(
    @PrimaryKey
    val contentId: String,
    val ref: String,
    val lang: LangDb,
    val contentType: ContentTypeDb,
    val date: Calendar?,
    val tagIdentifier: TagIdentifierDb?,
    val dataContent: String?,
    val dateUpdate: Calendar?,
    val isRead: Boolean = false,
) {
    companion object {
        const val TABLE_NAME = "ContentItemDb"
    }
}
