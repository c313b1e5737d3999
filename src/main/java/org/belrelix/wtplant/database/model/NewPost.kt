package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the older NewPosts table (created in Migration9to10, dropped in Migration20to21).
 */
@Entity(tableName = NewPost.TABLE_NAME)
data class NewPost(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val type: FilterType,
    val objectId: String,
    val imageId: String,
    val commonNames: List<String>
) {
    companion object {
        const val TABLE_NAME = "NewPosts"
    }
}
