/*
 * Room entity pairing a favorite's Long id with an optional folder type; its own id auto-generates
 * when left at 0.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FavoriteFolderDb.TABLE_NAME)
data class FavoriteFolderDb constructor(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    val favoriteId: Long,
    val type: FavoriteFolderType?
) {
    companion object {
        const val TABLE_NAME = "FavoriteFolderDb"
    }
}
