package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field has a default, and id 0 lets Room generate the key.
 */
@Entity(tableName = CurrentUser.TABLE_NAME)
data class CurrentUser(
        @PrimaryKey(autoGenerate = true) var id: Long = 0L,
        var displayName: String? = null,
        var provider: String? = null,
        var avatarUri: String? = null
) {
    companion object {
        const val TABLE_NAME = "CurrentUser"
    }
}
